// Stand-in for the host platform's XFeasibilityCheckEJBResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XFeasibilityCheckEJBResponse {
    private Object errorReasonMessageX2;

    public Object getErrorReasonMessageX2() {
        return errorReasonMessageX2;
    }

    private int statusX2;

    public int getStatusX2() {
        return statusX2;
    }
}
