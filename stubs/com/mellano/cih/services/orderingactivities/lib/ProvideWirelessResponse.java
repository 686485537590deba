// Stand-in for the host platform's ProvideWirelessResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class ProvideWirelessResponse {
    private String errorCodeX9;
    public ProvideWirelessResponse() {
    }

    public Object getErrorCodeX9() {
        return errorCodeX9;
    }

    public void setErrorCodeX9(String arg0) {
        errorCodeX9 = arg0;
    }

    private String errorDescX9;

    public void setErrorDescX9(String arg0) {
        errorDescX9 = arg0;
    }

    private String offerPlanIDX9;

    public void setOfferPlanIDX9(String arg0) {
        offerPlanIDX9 = arg0;
    }

    private Date orderDateX9;

    public void setOrderDateX9(Date arg0) {
        orderDateX9 = arg0;
    }

    private String orderIdX9;

    public void setOrderIdX9(String arg0) {
        orderIdX9 = arg0;
    }
}
