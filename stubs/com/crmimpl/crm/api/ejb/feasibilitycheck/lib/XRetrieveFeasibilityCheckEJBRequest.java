// Stand-in for the host platform's XRetrieveFeasibilityCheckEJBRequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XRetrieveFeasibilityCheckEJBRequest {
    public XRetrieveFeasibilityCheckEJBRequest() {
    }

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
}
