// Stand-in for the host platform's UpdateCPEDetailsProviderInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class UpdateCPEDetailsProviderInput {
    private CapAndMsisdnPair[] cAPInfoListX11;

    public CapAndMsisdnPair[] getCAPInfoListX11() {
        return cAPInfoListX11;
    }

    private EquipmentDefination[] equipmentDefinationX9;

    public EquipmentDefination[] getEquipmentDefinationX9() {
        return equipmentDefinationX9;
    }

    private Object statusX9;

    public Object getStatusX9() {
        return statusX9;
    }
}
