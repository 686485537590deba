/*
 * Wraps the external getCreditLimitServicesStatus operation. createAndInit builds an instance
 * through the factory and calls setInput. setInput creates an inputs object through the factory
 * only when the base class has none. getOperationInputs returns that stored object instead of
 * building a new one, so inputs persist across calls. The request and response holders are kept
 * beside the base class state and are only set and read through their accessors.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CMServicesDomain.CreditLimitServicesGetCreditLimitServicesStatusInputs;
import com.mellano.services.cust.CMServicesDomain.CreditLimitServicesGetCreditLimitServicesStatusResults;

public class CreditLimitServicesStatusConsumer
        extends
        ExtOperationBase<CreditLimitServicesGetCreditLimitServicesStatusInputs, CreditLimitServicesGetCreditLimitServicesStatusResults> {

    public static final String operationName = "com.mellano.services.cust.CMServicesDomain.CreditLimitServices.getCreditLimitServicesStatus";
    
    private CreditLimitServicesStatusRequest request;
    private CreditLimitServicesStatusResponse response;
    
    protected String getOperationName() {
        return operationName;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected CreditLimitServicesGetCreditLimitServicesStatusInputs getOperationInputs() {

        // This returns the base class field rather than a new object, so it yields null until
        // setInput, or the base class, has stored inputs.
        return (CreditLimitServicesGetCreditLimitServicesStatusInputs) operationInputs;
    }

    public CreditLimitServicesStatusRequest getRequest() {
        return request;
    }

    public void setRequest(CreditLimitServicesStatusRequest request) {
        this.request = request;
    }

    public CreditLimitServicesStatusResponse getResponse() {
        return response;
    }

    public void setResponse(CreditLimitServicesStatusResponse response) {
        this.response = response;
    }

    /**
     * Create instance and initialize CreditLimitServicesStatusConsumer class.
     * 
     * @return CreditLimitServicesStatusConsumer
     */
    public static CreditLimitServicesStatusConsumer createAndInit() {
        CreditLimitServicesStatusConsumer getOpenCasesListConsumer = (CreditLimitServicesStatusConsumer) Factory.CreateAnon(CreditLimitServicesStatusConsumer.class);
        getOpenCasesListConsumer.setInput();
        return getOpenCasesListConsumer;
    }

    /**
     * Set input parameters
     */
    protected void setInput() {
        // The null check keeps an existing inputs object, so a second call to setInput does not
        // discard values already placed on it.
        if (operationInputs == null) {
            operationInputs = (CreditLimitServicesGetCreditLimitServicesStatusInputs) Factory.CreateAnon(CreditLimitServicesGetCreditLimitServicesStatusInputs.class);
        }
    }

}
