// Stand-in for the host platform's EquipmentAssignedToCustomerInput; derived from this project's calls.
package com.mellano.cih.services.equipment.lib;

public class EquipmentAssignedToCustomerInput {
    public String getModelTypeX9() {
        return null;
    }

    public String getSerialNumberX9() {
        return null;
    }
}
