// Synthetic stand-in (no named type could be inferred) for results of com.crmimpl.crm.api.crmoms.interfaces.XICrmOmsApiGetEcCustomersByCbpIdResults.getXGetEcCustomersByCbpIdOutputs(...); derived from this project's calls.
package com.crmimpl.crm.api.crmoms.interfaces;

import com.crmimpl.crm.api.crmoms.library.XGetEcCustomerListADT;

public class XGetEcCustomersByCbpIdOutputs {
    public String[] getV21Bans() {
        return null;
    }

    public XGetEcCustomerListADT[] getcustomerList() {
        return null;
    }
}
