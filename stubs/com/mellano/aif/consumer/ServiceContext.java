// Stand-in for the host platform's ServiceContext; derived from this project's calls.
package com.mellano.aif.consumer;

import com.crmimpl.crm.api.crmoms.interfaces.XICrmOmsApiGetEcCustomersByCbpIdInputs;
import com.crmimpl.crm.api.crmoms.interfaces.XICrmOmsApiGetEcCustomersByCbpIdResults;
import mellano.oms.infra.IlSession;

public class ServiceContext {
    public static ServiceContext createContext(IlSession arg0) {
        return null;
    }

    public XICrmOmsApiGetEcCustomersByCbpIdResults executeOperation(String arg0, XICrmOmsApiGetEcCustomersByCbpIdInputs arg1, OperationInfo arg2) throws ExternalSystemNotAvailableException, ExternalSystemSecurityException {
        return null;
    }
}
