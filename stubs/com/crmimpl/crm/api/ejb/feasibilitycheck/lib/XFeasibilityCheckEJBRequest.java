// Stand-in for the host platform's XFeasibilityCheckEJBRequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XFeasibilityCheckEJBRequest {
    public Object getAddressIDX2() {
        return null;
    }

    public Object getContactIDX2() {
        return null;
    }

    public void setAddressIDX2(String arg0) {
    }

    public void setContactIDX2(String arg0) {
    }

    public void setFeasibilityCheckInfoRequestX2(XFeasibilityCheckInfoEJBRequest[] arg0) {
    }
}
