// Stand-in for the host platform's ClaroAgendadorIntegracion; derived from this project's calls.
package com.oracle.xmlns;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.orderingactivities.lib.CancelRegisterRequest;
import com.mellano.cih.services.orderingactivities.lib.CancelRegisterResponse;
import cl.claro.facade.schema.amdocssom.registeractivityrequest.v1.RegisterActivityRequest;
import cl.claro.facade.schema.amdocssom.registeractivityresponse.v1.RegisterActivityResponse;

public class ClaroAgendadorIntegracion {
    public static class BusinessDomain {
        public static class AgendaWebNCancelRegisterActivityBS {
            public static class AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityInputs extends OperationInputs {
                public AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityInputs() {
                }

                private CancelRegisterRequest cancelRegisterRequest;

                public CancelRegisterRequest getCancelRegisterRequest() {
                    return cancelRegisterRequest;
                }

                public void setCancelRegisterRequest(CancelRegisterRequest arg0) {
                    cancelRegisterRequest = arg0;
                }
            }

            public static class AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityResults extends OperationResults {
                private CancelRegisterResponse cancelRegisterResponse;

                public CancelRegisterResponse getCancelRegisterResponse() {
                    return cancelRegisterResponse;
                }
            }
        }
    }

    public static class Facade {
        public static class AgendaWebPRegisterActivityBS {
            public static class AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityInputs extends OperationInputs {
                private RegisterActivityRequest request;

                public RegisterActivityRequest getRequest() {
                    return request;
                }

                public void setRequest(RegisterActivityRequest arg0) {
                    request = arg0;
                }
            }

            public static class AgendaWebPRegisterActivityBS_ptt_bindingQSServiceInterfaceRegisterActivityResults {
                private RegisterActivityResponse response;

                public RegisterActivityResponse getResponse() {
                    return response;
                }
            }
        }
    }
}
