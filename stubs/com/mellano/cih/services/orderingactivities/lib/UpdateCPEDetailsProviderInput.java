// Stand-in for the host platform's UpdateCPEDetailsProviderInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class UpdateCPEDetailsProviderInput {
    public CapAndMsisdnPair[] getCAPInfoListX11() {
        return null;
    }

    public EquipmentDefination[] getEquipmentDefinationX9() {
        return null;
    }

    public Object getStatusX9() {
        return null;
    }
}
