// Stand-in for the host platform's XRetrieveFeasibilityCheckEJBRequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XRetrieveFeasibilityCheckEJBRequest {
    private String hostContactIDX2;
    private String hostAddressIDX2;
    public XRetrieveFeasibilityCheckEJBRequest() {
    }

    public Object getAddressIDX2() {
        return (Object) (Object) hostAddressIDX2;
    }

    public Object getContactIDX2() {
        return (Object) (Object) hostContactIDX2;
    }

    public void setAddressIDX2(String arg0) {
        hostAddressIDX2 = arg0;
    }

    public void setContactIDX2(String arg0) {
        hostContactIDX2 = arg0;
    }
}
