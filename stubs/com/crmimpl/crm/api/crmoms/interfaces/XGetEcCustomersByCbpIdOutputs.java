// Synthetic stand-in (no named type could be inferred) for results of com.crmimpl.crm.api.crmoms.interfaces.XICrmOmsApiGetEcCustomersByCbpIdResults.getXGetEcCustomersByCbpIdOutputs(...); derived from this project's calls.
package com.crmimpl.crm.api.crmoms.interfaces;

import com.crmimpl.crm.api.crmoms.library.XGetEcCustomerListADT;

public class XGetEcCustomersByCbpIdOutputs {
    private String[] v21Bans;

    public String[] getV21Bans() {
        return v21Bans;
    }

    private XGetEcCustomerListADT[] customerList;

    public XGetEcCustomerListADT[] getcustomerList() {
        return customerList;
    }
}
