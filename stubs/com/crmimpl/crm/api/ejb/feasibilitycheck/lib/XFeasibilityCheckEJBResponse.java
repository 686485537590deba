// Stand-in for the host platform's XFeasibilityCheckEJBResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XFeasibilityCheckEJBResponse {
    public Object getErrorReasonMessageX2() {
        return null;
    }

    public int getStatusX2() {
        return 0;
    }
}
