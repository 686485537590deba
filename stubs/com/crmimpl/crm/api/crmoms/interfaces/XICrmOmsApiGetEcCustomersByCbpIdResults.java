// Stand-in for the host platform's XICrmOmsApiGetEcCustomersByCbpIdResults; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.interfaces;

public class XICrmOmsApiGetEcCustomersByCbpIdResults {
    private XGetEcCustomersByCbpIdOutputs xGetEcCustomersByCbpIdOutputs;

    public XGetEcCustomersByCbpIdOutputs getXGetEcCustomersByCbpIdOutputs() {
        return xGetEcCustomersByCbpIdOutputs;
    }
}
