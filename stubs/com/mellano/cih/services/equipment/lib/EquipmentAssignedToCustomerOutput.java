// Stand-in for the host platform's EquipmentAssignedToCustomerOutput; derived from this project's calls.
package com.mellano.cih.services.equipment.lib;

public class EquipmentAssignedToCustomerOutput {
    public EquipmentAssignedToCustomerOutput() {
    }

    public void setEquipmentStatusX9(String arg0) {
    }

    public void setIsEquipmentFoundX9(boolean arg0) {
    }
}
