// Stand-in for the host platform's XICrmOmsApiGetEcCustomersByCbpIdInputs; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.interfaces;

import com.crmimpl.crm.api.crmoms.library.XGetEcCustomersByCbpIdDetails;

public class XICrmOmsApiGetEcCustomersByCbpIdInputs {
    public XICrmOmsApiGetEcCustomersByCbpIdInputs() {
    }

    private XGetEcCustomersByCbpIdDetails arg0;

    public void setArg0(XGetEcCustomersByCbpIdDetails arg0) {
        this.arg0 = arg0;
    }
}
