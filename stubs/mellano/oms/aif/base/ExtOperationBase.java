// Stand-in for the host platform's ExtOperationBase; derived from this project's calls.
package mellano.oms.aif.base;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.services.cust.SRMServicesDomain;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;

public class ExtOperationBase<T0, T1> {
    private Object _operationInputs;
    public SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs operationInputs;
    public OperationResults operationResults;

    public ExtOperationBase() {
    }

    protected Object getOperationInputs() {
        return _operationInputs;
    }

    protected String getOperationName() {
        return null;
    }

    public OperationResults getOperationResults() {
        return null;
    }

    public void invoke() throws ApplicationSecurityException, ExternalSystemUnAvailableException, OperationException {
    }

    public void invokeAifOperation() {
    }

    public void setOperationInputs(Object arg0) {
        _operationInputs = arg0;
    }

    public void setServiceName(String arg0) {
    }
}
