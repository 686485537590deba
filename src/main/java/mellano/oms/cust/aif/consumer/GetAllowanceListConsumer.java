/*
 * Consumer for the CRM AllowanceService getAllowanceList operation, carrying a
 * GetAllowanceListRequest and GetAllowanceListResponse for callers. createAndInit obtains an
 * instance from Factory.CreateAnon and runs setInput. setInput creates the service inputs once by
 * assigning the inherited field directly, without calling setOperationInputs. getOperationInputs
 * only casts that field.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.AllowanceServiceGetAllowanceListInputs;
import com.mellano.services.cust.CRMServicesDomain.AllowanceServiceGetAllowanceListResults;

/**
 *
 * Callout for Get Allowance List
 *
 */
public class GetAllowanceListConsumer extends ExtOperationBase <AllowanceServiceGetAllowanceListInputs, AllowanceServiceGetAllowanceListResults > {
    
    public static final String operationName = "com.mellano.services.cust.CRMServicesDomain.AllowanceService.getAllowanceList";
	    
    private GetAllowanceListRequest request;
    
    private GetAllowanceListResponse response;

    public GetAllowanceListRequest getRequest() {
        return this.request;
    }

    public void setRequest(GetAllowanceListRequest req) {
        this.request = req;
    }

    public GetAllowanceListResponse getResponse() {
        return this.response;
    }

    public void setResponse(GetAllowanceListResponse res) {
        this.response = res;
    }

    protected String getOperationName() {
        return operationName;
    }

    @Override
    protected AllowanceServiceGetAllowanceListInputs getOperationInputs() {
        // Returns null until setInput has run, since nothing is created here; instances from
        // createAndInit already have inputs.
        return (AllowanceServiceGetAllowanceListInputs) operationInputs;
    }

    public static GetAllowanceListConsumer createAndInit() {
    	GetAllowanceListConsumer getAllowanceListConsumer =
            (GetAllowanceListConsumer)Factory.CreateAnon(GetAllowanceListConsumer.class);
    	getAllowanceListConsumer. setInput();
        return getAllowanceListConsumer;        
    }
    
    protected void setInput() {
        // Existing inputs are kept, so repeated setInput calls do not discard values already
        // written into them.
        if (operationInputs == null) {
        	operationInputs = 
        		(AllowanceServiceGetAllowanceListInputs)
        			Factory.CreateAnon(AllowanceServiceGetAllowanceListInputs.class);
        }
    }
    
}
