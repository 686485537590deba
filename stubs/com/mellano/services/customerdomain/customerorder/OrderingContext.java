// Stand-in for the host platform's OrderingContext; derived from this project's calls.
package com.mellano.services.customerdomain.customerorder;

public class OrderingContext {
    public Object getLocaleString() {
        return null;
    }

    public Object getSalesChannel() {
        return null;
    }

    public Object getSecurityToken() {
        return null;
    }
}
