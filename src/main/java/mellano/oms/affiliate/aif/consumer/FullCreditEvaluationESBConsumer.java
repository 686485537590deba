/*
 * Specializes the shared full-credit-evaluation consumer base for the generated credit-evaluation
 * input and result classes. It supplies the operation name and lazily creates the inputs object.
 * It also narrows the inherited request and response accessors to the affiliate subclasses by
 * casting whatever the base stores.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.affiliate.osact.general.FullCreditEvaluationRequestAffiliate;
import mellano.oms.affiliate.osact.general.FullCreditEvaluationResponseAffiliate;
import mellano.oms.cust.aif.consumer.FullCreditEvaluationESBConsumerBase;

import com.amx.creditcalculation.performfullcreditevaluation.PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationInputs;
import com.amx.creditcalculation.performfullcreditevaluation.PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationResults;

public class FullCreditEvaluationESBConsumer
	extends FullCreditEvaluationESBConsumerBase<PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationInputs,
												PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationResults>
{
	/**
	 * Interface name plus method name, returned by getOperationName.
	 */
	public static final String operationName =  "com.amx.creditcalculation.performfullcreditevaluation.PerformFullCreditEvaluationServiceInterface.performFullCreditEvaluation";

	protected String getOperationName() {
		return operationName;
	}

	public PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationInputs getOperationInputs()
	{
		// The first call stores a new inputs object in the inherited field, and later calls return
		// that same instance, so values set on it persist until the field is replaced.
		if( operationInputs == null )
			operationInputs = new PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationInputs();
		return (PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationInputs) operationInputs;
	}
	
	@Override
	public FullCreditEvaluationRequestAffiliate getRequest() {
		// The cast throws ClassCastException if the stored request is of another type; a null
		// request is returned as null.
		return (FullCreditEvaluationRequestAffiliate) super.getRequest();
	}

	/**
	 * Accepts only the affiliate type, so getRequest's cast succeeds for any value set through
	 * here.
	 */
	public void setRequest(FullCreditEvaluationRequestAffiliate request) {
		super.setRequest( request );
	}
	
	@Override
	public FullCreditEvaluationResponseAffiliate getResponse() {
		// Same narrowing as getRequest: null passes through, and a response of another type makes
		// the cast throw.
		return (FullCreditEvaluationResponseAffiliate) super.getResponse();
	}

	public void setResponse(FullCreditEvaluationResponseAffiliate response) {
		super.setResponse( response );
	}
}
