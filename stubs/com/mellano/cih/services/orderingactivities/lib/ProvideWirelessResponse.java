// Stand-in for the host platform's ProvideWirelessResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class ProvideWirelessResponse {
    private String hostErrorCodeX9;
    public ProvideWirelessResponse() {
    }

    public Object getErrorCodeX9() {
        return (Object) (Object) hostErrorCodeX9;
    }

    public void setErrorCodeX9(String arg0) {
        hostErrorCodeX9 = arg0;
    }

    public void setErrorDescX9(String arg0) {
    }

    public void setOfferPlanIDX9(String arg0) {
    }

    public void setOrderDateX9(Date arg0) {
    }

    public void setOrderIdX9(String arg0) {
    }
}
