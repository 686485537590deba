// Stand-in for the host platform's CustomerAlertsRequest; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CustomerAlertsRequest {
    public String getAddressIDX2() {
        return null;
    }

    public String getAlertCodeX2() {
        return null;
    }

    public String getEntityIDX2() {
        return null;
    }

    public String getEntityTypeX2() {
        return null;
    }
}
