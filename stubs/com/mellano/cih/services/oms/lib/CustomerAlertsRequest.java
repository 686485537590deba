// Stand-in for the host platform's CustomerAlertsRequest; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CustomerAlertsRequest {
    public Object getAddressIDX2() {
        return null;
    }

    public Object getAlertCodeX2() {
        return null;
    }

    public Object getEntityIDX2() {
        return null;
    }

    public Object getEntityTypeX2() {
        return null;
    }
}
