/*
 * Abstract base for a credit-check operation that keeps a CheckCustomerCreditRequest and a
 * CheckCustomerCreditResponse beside the generic operation inputs and results of ExtOperationBase.
 * Callers get an instance through createAndInit, which builds it through Factory and then calls
 * setInput, so the operation inputs are registered before any request or response is attached.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osact.general.CheckCustomerCreditRequest;
import mellano.oms.cust.osact.general.CheckCustomerCreditResponse;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class CheckCustomerCreditConsumerBase<IN extends OperationInputs, OUT extends OperationResults>
	extends ExtOperationBase<IN, OUT> {
	
	protected CheckCustomerCreditRequest mInput;
	protected CheckCustomerCreditResponse mOutput;

	public static CheckCustomerCreditConsumerBase createAndInit() {
		CheckCustomerCreditConsumerBase service = (CheckCustomerCreditConsumerBase) Factory.CreateAnon(CheckCustomerCreditConsumerBase.class);
		service.setInput();
		return service;
	}

	/**
	 * Passes the object from getOperationInputs back to setOperationInputs, cast to IN; that cast
	 * is unchecked, hence the suppression.
	 */
	@SuppressWarnings("unchecked")
	protected void setInput() {
		IN operationInputs = (IN) getOperationInputs();
		setOperationInputs(operationInputs);
	}

	public CheckCustomerCreditRequest getMInput() {
		return mInput;
	}

	public void setMInput(CheckCustomerCreditRequest input) {
		this.mInput = input;
	}

	public CheckCustomerCreditResponse getMOutput() {
		return mOutput;
	}

	public void setMOutput(CheckCustomerCreditResponse output) {
		this.mOutput = output;
	}
}
