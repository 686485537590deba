// Stand-in for the host platform's XRetrieveFeasibilityCheckEJBResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XRetrieveFeasibilityCheckEJBResponse {
    public Object getAddressIDX2() {
        return null;
    }

    public Object getContactIDX2() {
        return null;
    }

    public XRetrieveFeasibilityCheckInfoEJBResponse[] getRetrieveFeasibilityCheckInfoResponseX2() {
        return null;
    }
}
