// Stand-in for the host platform's ConfirmEquipmentReturn; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ConfirmEquipmentReturn {
    private EquipmentDetails equipmentDetailsX1;
    private EquipmentPickUpDetails equipmentPickUpDetailsX1;
    private EquipmentReturnDetails equipmentReturnDetailsX1;

    public ConfirmEquipmentReturn() {
    }

    public EquipmentDetails getEquipmentDetailsX1() {
        return equipmentDetailsX1;
    }

    public EquipmentPickUpDetails getEquipmentPickUpDetailsX1() {
        return equipmentPickUpDetailsX1;
    }

    public EquipmentReturnDetails getEquipmentReturnDetailsX1() {
        return equipmentReturnDetailsX1;
    }

    private boolean isChangeForReturnAfterDisconnectX9;

    public boolean isIsChangeForReturnAfterDisconnectX9() {
        return isChangeForReturnAfterDisconnectX9;
    }

    public void setEquipmentDetailsX1(EquipmentDetails arg0) {
        equipmentDetailsX1 = arg0;
    }

    public void setEquipmentPickUpDetailsX1(EquipmentPickUpDetails arg0) {
        equipmentPickUpDetailsX1 = arg0;
    }

    public void setEquipmentReturnDetailsX1(EquipmentReturnDetails arg0) {
        equipmentReturnDetailsX1 = arg0;
    }
}
