// Stand-in for the host platform's ProvideWirelessResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class ProvideWirelessResponse {
    public ProvideWirelessResponse() {
    }

    public Object getErrorCodeX9() {
        return null;
    }

    public void setErrorCodeX9(String arg0) {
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
