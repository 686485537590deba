// Stand-in for the host platform's SubscriptionDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class SubscriptionDetails {
    public SubscriptionDetails() {
    }

    private String orderActionIDX11;

    public void setOrderActionIDX11(String arg0) {
        orderActionIDX11 = arg0;
    }

    private String serviceIDX11;

    public void setServiceIDX11(String arg0) {
        serviceIDX11 = arg0;
    }

    private String serviceTypeX11;

    public void setServiceTypeX11(String arg0) {
        serviceTypeX11 = arg0;
    }
}
