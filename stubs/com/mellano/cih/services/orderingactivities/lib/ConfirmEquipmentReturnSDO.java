// Stand-in for the host platform's ConfirmEquipmentReturnSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ConfirmEquipmentReturnSDO {
    private ConfirmEquipmentReturn[] confirmEquipmentReturnX1;

    public ConfirmEquipmentReturn[] getConfirmEquipmentReturnX1() {
        return confirmEquipmentReturnX1;
    }

    public void setConfirmEquipmentReturnX1(ConfirmEquipmentReturn[] arg0) {
        confirmEquipmentReturnX1 = arg0;
    }
}
