/*
 * Consumer for the credit-evaluation retrieval operation. Unlike the sibling consumers,
 * getOperationInputs returns the inherited operationInputs field rather than building a new
 * object. setInput creates that object through Factory.CreateAnon only while the field is null. So
 * createAndInit yields a consumer whose inputs are created once, and later calls to setInput keep
 * them. A request string and a response holder are caller-set state.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.FullCreditEvaluationServiceRetrieveCreditEvaluationInputs;
import com.mellano.services.cust.CRMServicesDomain.FullCreditEvaluationServiceRetrieveCreditEvaluationResults;

public class RetrieveCreditEvaluationConsumer extends ExtOperationBase<FullCreditEvaluationServiceRetrieveCreditEvaluationInputs, FullCreditEvaluationServiceRetrieveCreditEvaluationResults> {

	public static final String operationName = "com.mellano.services.cust.CRMServicesDomain.FullCreditEvaluationService.RetrieveCreditEvaluation";

	// Attributes
	private String request;
	/**
	 * Stays null until setResponse is called.
	 */
	private RetrieveCreditEvaluationConsumerResponse response;
	
	// methods
	@Override
	protected FullCreditEvaluationServiceRetrieveCreditEvaluationInputs getOperationInputs() {
		// Returns the stored field, cast. It is null if setInput has not run, for example on an
		// instance not made through createAndInit.
		return (FullCreditEvaluationServiceRetrieveCreditEvaluationInputs) operationInputs;
	}

	public String getRequest() {
		return request;
	}

	public void setRequest(String req) {
		this.request = req;
	}
	
	public RetrieveCreditEvaluationConsumerResponse getResponse() {
		return response;
	}

	public void setResponse(RetrieveCreditEvaluationConsumerResponse res) {
		this.response = res;
	}

	protected String getOperationName() {
		return operationName;
	}

	public static RetrieveCreditEvaluationConsumer createAndInit() {
		RetrieveCreditEvaluationConsumer retrieveCreditEvaluationConsumer = (RetrieveCreditEvaluationConsumer) Factory
				.CreateAnon(RetrieveCreditEvaluationConsumer.class);
		retrieveCreditEvaluationConsumer.setInput();
		return retrieveCreditEvaluationConsumer;
	}

	protected void setInput() {
		// The null check makes repeated calls idempotent, so inputs already filled are not
		// replaced.
		if (operationInputs == null) {
			operationInputs = (FullCreditEvaluationServiceRetrieveCreditEvaluationInputs) Factory.CreateAnon(FullCreditEvaluationServiceRetrieveCreditEvaluationInputs.class);
		}
	}

}
