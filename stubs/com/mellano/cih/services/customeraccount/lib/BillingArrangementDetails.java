// Stand-in for the host platform's BillingArrangementDetails; derived from this project's calls.
package com.mellano.cih.services.customeraccount.lib;

public class BillingArrangementDetails {
    private BaNumber baNumber;

    public BaNumber getBaNumber() {
        return baNumber;
    }

    private String xLineOfBusinessX2;

    public String getXLineOfBusinessX2() {
        return xLineOfBusinessX2;
    }
}
