// Stand-in for the host platform's OrderingContext; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import java.util.Locale;

public class OrderingContext {
    private Object hostSecurityToken;
    private Object hostSalesChannel;
    private Locale hostLocale;
    public OrderingContext() {
    }

    public LocaleResult getLocale() {
        return (LocaleResult) (Object) hostLocale;
    }

    public SalesChannelRVT getSalesChannel() {
        return (SalesChannelRVT) (Object) hostSalesChannel;
    }

    public String getSecurityToken() {
        return (String) (Object) hostSecurityToken;
    }

    private String userID;

    public String getUserID() {
        return userID;
    }

    public void setLocale(Locale arg0) {
        hostLocale = arg0;
    }

    public void setSalesChannel(Object arg0) {
        hostSalesChannel = arg0;
    }

    public void setSecurityToken(Object arg0) {
        hostSecurityToken = arg0;
    }
}
