// Stand-in for the host platform's ExtOperationBase; derived from this project's calls.
package mellano.oms.aif.base;

import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;

public class ExtOperationBase<T0, T1> {
    public T0 operationInputs;
    public T1 operationResults;

    public ExtOperationBase() {
    }

    protected T0 getOperationInputs() {
        return operationInputs;
    }

    private String operationName;

    protected String getOperationName() {
        return operationName;
    }

    public T1 getOperationResults() {
        return operationResults;
    }

    public void invoke() throws ApplicationSecurityException, ExternalSystemUnAvailableException, OperationException {
    }

    public void invokeAifOperation() {
    }

    @SuppressWarnings("unchecked")
    public void setOperationInputs(Object arg0) {
        operationInputs = (T0) arg0;
    }

    public void setServiceName(String arg0) {
    }
}
