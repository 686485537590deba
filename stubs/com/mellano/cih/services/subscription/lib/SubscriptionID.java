// Stand-in for the host platform's SubscriptionID; derived from this project's calls.
package com.mellano.cih.services.subscription.lib;

public class SubscriptionID {
    public SubscriptionID() {
    }

    private Object subscriptionID;

    public void setSubscriptionID(Object arg0) {
        subscriptionID = arg0;
    }
}
