// Stand-in for the host platform's FirstBillableEventAODResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FirstBillableEventAODResponse {
    private String orderIDX9;
    private ResponseFailureX9 responseFailureX9;

    public FirstBillableEventAODResponse() {
    }

    public String getOrderIDX9() {
        return orderIDX9;
    }

    public ResponseFailureX9 getResponseFailureX9() {
        return responseFailureX9;
    }

    public void setOrderIDX9(String arg0) {
        orderIDX9 = arg0;
    }

    public void setResponseFailureX9(ResponseFailureX9 arg0) {
        responseFailureX9 = arg0;
    }
}
