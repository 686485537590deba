/*
 * Concrete consumer for the cancel-register-activity operation, supplying
 * CancelRegisterActivityConsumerBase with the operation name and generated inputs type. The base's
 * setInput calls getOperationInputs and passes the result to setOperationInputs. The object
 * created here therefore becomes the consumer's stored inputs.
 */
package mellano.oms.affiliate.aif.consumer;

import com.oracle.xmlns.ClaroAgendadorIntegracion.BusinessDomain.AgendaWebNCancelRegisterActivityBS.AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityInputs;
import com.oracle.xmlns.ClaroAgendadorIntegracion.BusinessDomain.AgendaWebNCancelRegisterActivityBS.AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityResults;

/**
 * Technical service to define cancel activity.
 */
public class CancelRegisterActivityConsumer
        extends
        CancelRegisterActivityConsumerBase<AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityInputs, AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityResults> {
    public static final String OPERATION_NAME = "com.oracle.xmlns.ClaroAgendadorIntegracion.BusinessDomain.AgendaWebNCancelRegisterActivityBS.AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterface.cancelRegisterActivity";

    @Override
    protected AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityInputs getOperationInputs() {
        // Thanks to the null check, each consumer has one inputs object: the first call creates
        // it, and every later call, including the one from setInput, returns that same instance.
        if (operationInputs == null) {
            operationInputs = new AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityInputs();
        }
        return (AgendaWebNCancelRegisterActivityBS_ptt_bindingQSServiceInterfaceCancelRegisterActivityInputs) operationInputs;
    }

    protected String getOperationName() {
        return (OPERATION_NAME);
    }
}
