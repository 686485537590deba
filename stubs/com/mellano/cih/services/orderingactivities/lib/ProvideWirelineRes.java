// Stand-in for the host platform's ProvideWirelineRes; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class ProvideWirelineRes {
    private String errorCodeX11;
    public ProvideWirelineRes() {
    }

    public Object getErrorCodeX11() {
        return errorCodeX11;
    }

    public void setErrorCodeX11(String arg0) {
        errorCodeX11 = arg0;
    }

    private String errorDescX11;

    public void setErrorDescX11(String arg0) {
        errorDescX11 = arg0;
    }

    private Date orderDateX11;

    public void setOrderDateX11(Date arg0) {
        orderDateX11 = arg0;
    }

    private String orderIdX11;

    public void setOrderIdX11(String arg0) {
        orderIdX11 = arg0;
    }

    private SubscriptionDetailsList subscriptionDetailsListX11;

    public void setSubscriptionDetailsListX11(SubscriptionDetailsList arg0) {
        subscriptionDetailsListX11 = arg0;
    }
}
