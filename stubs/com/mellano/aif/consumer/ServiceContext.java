// Stand-in for the host platform's ServiceContext; derived from this project's calls.
package com.mellano.aif.consumer;

import com.crmimpl.crm.api.crmoms.interfaces.XICrmOmsApiGetEcCustomersByCbpIdInputs;
import com.crmimpl.crm.api.crmoms.interfaces.XICrmOmsApiGetEcCustomersByCbpIdResults;
import mellano.oms.infra.IlSession;

/** The AIF context of a session: operations run through it reach the outside systems, whose answers are data of the run. */
public class ServiceContext {
    public static ServiceContext createContext(IlSession arg0) {
        return new ServiceContext();
    }

    /** The operation's call: its inputs are logged, its results are what the run says it answers (by operation name). */
    public XICrmOmsApiGetEcCustomersByCbpIdResults executeOperation(String arg0, XICrmOmsApiGetEcCustomersByCbpIdInputs arg1, OperationInfo arg2) throws ExternalSystemNotAvailableException, ExternalSystemSecurityException {
        new mellano.epi.log.Log("ServiceContext").info(arg0 + " sent " + mellano.core.util.VoUtil.object2String(new Object[] {arg1}, 3));
        return mellano.epi.host.Answers.of(arg0);
    }
}
