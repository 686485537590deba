// Stand-in for the host platform's SubscriptionHeader; derived from this project's calls.
package com.mellano.cih.services.subscription.lib;

public class SubscriptionHeader {
    public SubscriptionHeader() {
    }

    public void setSubscriptionID(SubscriptionID arg0) {
    }

    public void setSubscriptionTypeX2(String arg0) {
    }
}
