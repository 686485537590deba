// Stand-in for the host platform's BillingArrangementDetails; derived from this project's calls.
package com.mellano.cih.services.customeraccount.lib;

public class BillingArrangementDetails {
    public BaNumber getBaNumber() {
        return null;
    }

    public String getXLineOfBusinessX2() {
        return null;
    }
}
