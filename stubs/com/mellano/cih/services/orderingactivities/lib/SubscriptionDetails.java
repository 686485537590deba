// Stand-in for the host platform's SubscriptionDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class SubscriptionDetails {
    public SubscriptionDetails() {
    }

    public void setOrderActionIDX11(String arg0) {
    }

    public void setServiceIDX11(String arg0) {
    }

    public void setServiceTypeX11(String arg0) {
    }
}
