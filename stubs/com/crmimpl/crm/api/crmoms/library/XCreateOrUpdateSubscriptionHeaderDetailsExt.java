// Stand-in for the host platform's XCreateOrUpdateSubscriptionHeaderDetailsExt; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.library;

import java.util.HashMap;

public class XCreateOrUpdateSubscriptionHeaderDetailsExt {
    public XCreateOrUpdateSubscriptionHeaderDetailsExt() {
    }

    private String lOB;

    public void setLOB(String arg0) {
        lOB = arg0;
    }

    private HashMap notifySubscriptionAttribute;

    public void setNotifySubscriptionAttribute(HashMap arg0) {
        notifySubscriptionAttribute = arg0;
    }
}
