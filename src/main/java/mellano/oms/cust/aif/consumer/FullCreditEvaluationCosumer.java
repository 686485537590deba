/*
 * Consumer for the CRM AddCreditEvaluation operation. The constructor starts with an empty
 * AddCreditEvaluationCRMRequest. createAndInit takes an instance from Factory.CreateAnon and then
 * runs setInput. setInput creates the service inputs lazily through getOperationInputs and
 * registers them. The request object and a plain response string are carried alongside for
 * callers.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.cih.services.oms.lib.AddCreditEvaluationCRMRequest;
import com.mellano.services.cust.CRMServicesDomain.FullCreditEvaluationServiceAddCreditEvaluationInputs;
import com.mellano.services.cust.CRMServicesDomain.FullCreditEvaluationServiceAddCreditEvaluationResults;

/**
 * This class implements the consumer of Full Credit Evaluation.
 */
public class FullCreditEvaluationCosumer extends ExtOperationBase<FullCreditEvaluationServiceAddCreditEvaluationInputs,FullCreditEvaluationServiceAddCreditEvaluationResults>{
	public final static String operationName = "com.mellano.services.cust.CRMServicesDomain.FullCreditEvaluationService.AddCreditEvaluation";
	private AddCreditEvaluationCRMRequest request;
	private String response;
		
	public FullCreditEvaluationCosumer(){
		// The request is non-null from construction, though setRequest may later replace it with
		// null.
		request = new AddCreditEvaluationCRMRequest();
	}
	
	public static FullCreditEvaluationCosumer createAndInit(){
		FullCreditEvaluationCosumer fullCreditEvaluationCosumer = (FullCreditEvaluationCosumer)Factory.CreateAnon(FullCreditEvaluationCosumer.class);
		// setInput must run before the inputs are used; createAndInit guarantees this order.
		fullCreditEvaluationCosumer.setInput();
		return fullCreditEvaluationCosumer;		
	}
	
	protected String getOperationName() {
		return operationName;
	}
	
	protected void setInput(){
		FullCreditEvaluationServiceAddCreditEvaluationInputs input = getOperationInputs();
		setOperationInputs( input );
	}

	@Override
	protected FullCreditEvaluationServiceAddCreditEvaluationInputs getOperationInputs(){
		// Inputs are created on the first call only. Later calls return the same object, so values
		// written into it persist across calls.
		if (operationInputs == null) {
			operationInputs = (FullCreditEvaluationServiceAddCreditEvaluationInputs)Factory.CreateAnon(FullCreditEvaluationServiceAddCreditEvaluationInputs.class);
		}
		return (FullCreditEvaluationServiceAddCreditEvaluationInputs)operationInputs;
	}
	
	public void setData(){}
	
	public void setRequest(AddCreditEvaluationCRMRequest req){
		this.request = req;
	}
	public AddCreditEvaluationCRMRequest getRequest(){
		return this.request;
	}
	public void setResponse(String res){
		this.response = res;
	}
	public String getResponse(){
		return this.response;
	}
}
