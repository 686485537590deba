// Stand-in for the host platform's CustomerAlertsRequest; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CustomerAlertsRequest {
    private String addressIDX2;

    public String getAddressIDX2() {
        return addressIDX2;
    }

    private String alertCodeX2;

    public String getAlertCodeX2() {
        return alertCodeX2;
    }

    private String entityIDX2;

    public String getEntityIDX2() {
        return entityIDX2;
    }

    private String entityTypeX2;

    public String getEntityTypeX2() {
        return entityTypeX2;
    }
}
