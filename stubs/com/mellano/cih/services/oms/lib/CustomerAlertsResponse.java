// Stand-in for the host platform's CustomerAlertsResponse; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CustomerAlertsResponse {
    public CustomerAlertsResponse() {
    }

    public void setAlertCodeX2(String arg0) {
    }

    public void setEntityIDX2(String arg0) {
    }

    public void setEntityTypeX2(String arg0) {
    }

    public void setParamsX2(String[] arg0) {
    }
}
