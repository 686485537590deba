/*
 * Binds the CPE send-update operation to CPEUpdateBase through its operation name and generated
 * inputs type.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.CPEUpdateBase;

import com.clarify.asms.rogers.ejb.CpeUpdateRemoteInterfaceSendUpdateInputs;
import com.clarify.asms.rogers.ejb.CpeUpdateRemoteInterfaceSendUpdateResults;

/**
 * Contains the definition of CPE update Operation
 */
public class CPEUpdate extends
        CPEUpdateBase<CpeUpdateRemoteInterfaceSendUpdateInputs, CpeUpdateRemoteInterfaceSendUpdateResults> {

    public static final String operationName = "com.clarify.asms.rogers.ejb.CpeUpdateRemoteInterface.sendUpdate";

    protected String getOperationName() {
        return operationName;
    }

    @Override
    protected CpeUpdateRemoteInterfaceSendUpdateInputs getOperationInputs() {
        // The inputs are created on the first call and kept in the inherited operationInputs
        // field, so later calls return the same object and values set on it persist.
        if (null == operationInputs) {
            operationInputs = new CpeUpdateRemoteInterfaceSendUpdateInputs();

        }
        return (CpeUpdateRemoteInterfaceSendUpdateInputs) operationInputs;
    }

}
