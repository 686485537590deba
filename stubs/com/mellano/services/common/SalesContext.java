// Stand-in for the host platform's SalesContext; derived from this project's calls.
package com.mellano.services.common;

public class SalesContext {
    public SalesContext() {
    }

    private Object localeString;

    public void setLocaleString(Object arg0) {
        localeString = arg0;
    }

    private Object salesChannel;

    public void setSalesChannel(Object arg0) {
        salesChannel = arg0;
    }

    private Object securityToken;

    public void setSecurityToken(Object arg0) {
        securityToken = arg0;
    }
}
