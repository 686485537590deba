// Stand-in for the host platform's SalesContext; derived from this project's calls.
package com.mellano.services.common;

public class SalesContext {
    public SalesContext() {
    }

    public void setLocaleString(Object arg0) {
    }

    public void setSalesChannel(Object arg0) {
    }

    public void setSecurityToken(Object arg0) {
    }
}
