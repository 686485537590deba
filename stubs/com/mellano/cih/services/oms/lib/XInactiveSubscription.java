// Stand-in for the host platform's XInactiveSubscription; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class XInactiveSubscription {
    private Object statusReasonX9;

    public Object getStatusReasonX9() {
        return statusReasonX9;
    }

    private Object statusX9;

    public Object getStatusX9() {
        return statusX9;
    }

    private Object subscriptionIDX9;

    public Object getSubscriptionIDX9() {
        return subscriptionIDX9;
    }
}
