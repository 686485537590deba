// Stand-in for the host platform's EquipmentAssignedToCustomerInput; derived from this project's calls.
package com.mellano.cih.services.equipment.lib;

public class EquipmentAssignedToCustomerInput {
    private String modelTypeX9;

    public String getModelTypeX9() {
        return modelTypeX9;
    }

    private String serialNumberX9;

    public String getSerialNumberX9() {
        return serialNumberX9;
    }
}
