// Stand-in for the host platform's CustomerAlertsResponse; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CustomerAlertsResponse {
    public CustomerAlertsResponse() {
    }

    private String alertCodeX2;

    public void setAlertCodeX2(String arg0) {
        alertCodeX2 = arg0;
    }

    private String entityIDX2;

    public void setEntityIDX2(String arg0) {
        entityIDX2 = arg0;
    }

    private String entityTypeX2;

    public void setEntityTypeX2(String arg0) {
        entityTypeX2 = arg0;
    }

    private String[] paramsX2;

    public void setParamsX2(String[] arg0) {
        paramsX2 = arg0;
    }
}
