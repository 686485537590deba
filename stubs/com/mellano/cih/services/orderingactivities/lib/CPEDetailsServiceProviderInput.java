// Stand-in for the host platform's CPEDetailsServiceProviderInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CPEDetailsServiceProviderInput {
    public EquipmentDefination[] getEquipmentDefinationX9() {
        return null;
    }

    public String getStatusX9() {
        return null;
    }
}
