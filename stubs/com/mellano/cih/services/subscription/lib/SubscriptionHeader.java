// Stand-in for the host platform's SubscriptionHeader; derived from this project's calls.
package com.mellano.cih.services.subscription.lib;

public class SubscriptionHeader {
    public SubscriptionHeader() {
    }

    private SubscriptionID subscriptionID;

    public void setSubscriptionID(SubscriptionID arg0) {
        subscriptionID = arg0;
    }

    private String subscriptionTypeX2;

    public void setSubscriptionTypeX2(String arg0) {
        subscriptionTypeX2 = arg0;
    }
}
