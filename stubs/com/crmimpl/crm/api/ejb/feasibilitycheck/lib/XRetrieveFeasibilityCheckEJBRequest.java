// Stand-in for the host platform's XRetrieveFeasibilityCheckEJBRequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XRetrieveFeasibilityCheckEJBRequest {
    private String contactIDX2;
    private String addressIDX2;
    public XRetrieveFeasibilityCheckEJBRequest() {
    }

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
}
