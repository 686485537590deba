// Stand-in for the host platform's CPEDetailsServiceProviderInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CPEDetailsServiceProviderInput {
    private EquipmentDefination[] equipmentDefinationX9;

    public EquipmentDefination[] getEquipmentDefinationX9() {
        return equipmentDefinationX9;
    }

    private String statusX9;

    public String getStatusX9() {
        return statusX9;
    }
}
