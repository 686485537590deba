// Stand-in for the host platform's InactiveSubscription; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class InactiveSubscription {
    public InactiveSubscription() {
    }

    private Object statusReasonX2;

    public void setStatusReasonX2(Object arg0) {
        statusReasonX2 = arg0;
    }

    private Object statusX2;

    public void setStatusX2(Object arg0) {
        statusX2 = arg0;
    }

    private Object subscriptionIDX2;

    public void setSubscriptionIDX2(Object arg0) {
        subscriptionIDX2 = arg0;
    }
}
