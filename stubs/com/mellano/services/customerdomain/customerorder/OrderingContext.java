// Stand-in for the host platform's OrderingContext; derived from this project's calls.
package com.mellano.services.customerdomain.customerorder;

public class OrderingContext {
    private Object localeString;

    public Object getLocaleString() {
        return localeString;
    }

    private Object salesChannel;

    public Object getSalesChannel() {
        return salesChannel;
    }

    private Object securityToken;

    public Object getSecurityToken() {
        return securityToken;
    }
}
