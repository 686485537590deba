// Stand-in for the host platform's CreditInfoDetailsList; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CreditInfoDetailsList {
    private AttributeDetails[] creditInfoAttributeX11;

    public AttributeDetails[] getCreditInfoAttributeX11() {
        return creditInfoAttributeX11;
    }
}
