// Stand-in for the host platform's ClaroAgendadorIntegracion; derived from this project's calls.
package com.oracle.xmlns;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.services.cust.SRMServicesDomain;

public class ClaroAgendadorIntegracion {
    public static class BusinessDomain {
        public static class AgendaWebNCancelRegisterActivityBS {
            public static class AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityInputs extends OperationInputs {
                public AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityInputs() {
                }
            }

            public static class AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityResults extends OperationResults {
            }
        }
    }

    public static class Facade {
        public static class AgendaWebPRegisterActivityBS {
            public static class AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
            }

            public static class AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityResults {
            }
        }
    }
}
