// Stand-in for the host platform's SubscriptionDetailsList; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class SubscriptionDetailsList {
    public SubscriptionDetailsList() {
    }

    private SubscriptionDetails[] subscriptionDetailsX11;

    public void setSubscriptionDetailsX11(SubscriptionDetails[] arg0) {
        subscriptionDetailsX11 = arg0;
    }
}
