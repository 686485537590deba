// Stand-in for the host platform's EquipmentAssignedToCustomerOutput; derived from this project's calls.
package com.mellano.cih.services.equipment.lib;

public class EquipmentAssignedToCustomerOutput {
    public EquipmentAssignedToCustomerOutput() {
    }

    private String equipmentStatusX9;

    public void setEquipmentStatusX9(String arg0) {
        equipmentStatusX9 = arg0;
    }

    private boolean isEquipmentFoundX9;

    public void setIsEquipmentFoundX9(boolean arg0) {
        isEquipmentFoundX9 = arg0;
    }
}
