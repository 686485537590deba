// Stand-in for the host platform's XInactiveSubscription; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class XInactiveSubscription {
    public Object getStatusReasonX9() {
        return null;
    }

    public Object getStatusX9() {
        return null;
    }

    public Object getSubscriptionIDX9() {
        return null;
    }
}
