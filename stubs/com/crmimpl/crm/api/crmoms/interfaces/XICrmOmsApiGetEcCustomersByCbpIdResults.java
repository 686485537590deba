// Stand-in for the host platform's XICrmOmsApiGetEcCustomersByCbpIdResults; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.interfaces;

public class XICrmOmsApiGetEcCustomersByCbpIdResults {
    public XGetEcCustomersByCbpIdOutputs getXGetEcCustomersByCbpIdOutputs() {
        return null;
    }
}
