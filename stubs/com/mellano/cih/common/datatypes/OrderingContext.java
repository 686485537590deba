// Stand-in for the host platform's OrderingContext; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import java.util.Locale;

public class OrderingContext {
    private Object securityToken;
    private Object salesChannel;
    private Locale locale;
    public OrderingContext() {
    }

    public Locale getLocale() {
        return locale;
    }

    public SalesChannelRVT getSalesChannel() {
        return (SalesChannelRVT) salesChannel;
    }

    public String getSecurityToken() {
        return (String) securityToken;
    }

    private String userID;

    public String getUserID() {
        return userID;
    }

    public void setLocale(Locale arg0) {
        locale = arg0;
    }

    public void setSalesChannel(Object arg0) {
        salesChannel = arg0;
    }

    public void setSecurityToken(Object arg0) {
        securityToken = arg0;
    }
}
