// Stand-in for the host platform's InactiveSubscription; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class InactiveSubscription {
    public InactiveSubscription() {
    }

    public void setStatusReasonX2(Object arg0) {
    }

    public void setStatusX2(Object arg0) {
    }

    public void setSubscriptionIDX2(Object arg0) {
    }
}
