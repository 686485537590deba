// Stand-in for the host platform's OrderingContext; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import java.util.Locale;

public class OrderingContext {
    public OrderingContext() {
    }

    public LocaleResult getLocale() {
        return null;
    }

    public SalesChannelRVT getSalesChannel() {
        return null;
    }

    public String getSecurityToken() {
        return null;
    }

    public String getUserID() {
        return null;
    }

    public void setLocale(Locale arg0) {
    }

    public void setSalesChannel(Object arg0) {
    }

    public void setSecurityToken(Object arg0) {
    }
}
