// Stand-in for the host platform's XRetrieveFeasibilityCheckEJBResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XRetrieveFeasibilityCheckEJBResponse {
    private Object addressIDX2;

    public Object getAddressIDX2() {
        return addressIDX2;
    }

    private Object contactIDX2;

    public Object getContactIDX2() {
        return contactIDX2;
    }

    private XRetrieveFeasibilityCheckInfoEJBResponse[] retrieveFeasibilityCheckInfoResponseX2;

    public XRetrieveFeasibilityCheckInfoEJBResponse[] getRetrieveFeasibilityCheckInfoResponseX2() {
        return retrieveFeasibilityCheckInfoResponseX2;
    }
}
