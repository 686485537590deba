// Stand-in for the host platform's XFeasibilityCheckEJBRequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XFeasibilityCheckEJBRequest {
    private String contactIDX2;
    private String addressIDX2;
    public Object getAddressIDX2() {
        return addressIDX2;
    }

    public Object getContactIDX2() {
        return contactIDX2;
    }

    public void setAddressIDX2(String arg0) {
        addressIDX2 = arg0;
    }

    public void setContactIDX2(String arg0) {
        contactIDX2 = arg0;
    }

    private XFeasibilityCheckInfoEJBRequest[] feasibilityCheckInfoRequestX2;

    public void setFeasibilityCheckInfoRequestX2(XFeasibilityCheckInfoEJBRequest[] arg0) {
        feasibilityCheckInfoRequestX2 = arg0;
    }
}
