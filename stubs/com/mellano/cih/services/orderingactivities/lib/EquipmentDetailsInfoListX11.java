// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ProductDetailsInfo.getEquipmentDetailsInfoListX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EquipmentDetailsInfoListX11 {
    private EquipmentDetailsInfo[] equipmentDetailsInfoX11;

    public EquipmentDetailsInfo[] getEquipmentDetailsInfoX11() {
        return equipmentDetailsInfoX11;
    }
}
