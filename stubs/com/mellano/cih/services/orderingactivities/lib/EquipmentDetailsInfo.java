// Stand-in for the host platform's EquipmentDetailsInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EquipmentDetailsInfo {
    private AttributeDetails[] equipmentAttributeX11;

    public AttributeDetails[] getEquipmentAttributeX11() {
        return equipmentAttributeX11;
    }
}
