/*
 * Wraps the FnF resource details list operation named by operationName and carries arrays of
 * ValidateFnFRequest and ValidateFnFResponse next to the base class's typed inputs. createAndInit
 * calls setInput, which stores the lazily created inputs object. Every instance method declared
 * here is final, so subclasses cannot change this wiring.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs;
import com.mellano.services.cust.SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListResults;

import java.util.Arrays;

public class ValidateFnFListConsumer
		extends ExtOperationBase<ValidateFnFL7GetUnifiedResourceDetailsListInputs, ValidateFnFL7GetUnifiedResourceDetailsListResults> {

	public final static String operationName = "com.mellano.services.cust.SRMServicesDomain.ValidateFnF.l7GetUnifiedResourceDetailsList";

	private ValidateFnFRequest[] mInput;
	private ValidateFnFResponse[] mOutput;

	public ValidateFnFListConsumer() {

	}

	public static ValidateFnFListConsumer createAndInit() {
		ValidateFnFListConsumer service = (ValidateFnFListConsumer) Factory.CreateAnon(ValidateFnFListConsumer.class);

		service.setInput();

		return service;
	}

	protected final void setInput() {
		ValidateFnFL7GetUnifiedResourceDetailsListInputs operationInputs = getOperationInputs();
		setOperationInputs(operationInputs);
	}

	@Override
	protected final ValidateFnFL7GetUnifiedResourceDetailsListInputs getOperationInputs() {
		// The inputs are created once and cached in the inherited operationInputs field, so every
		// later call returns the same object.
		if (operationInputs == null) {
			operationInputs = new ValidateFnFL7GetUnifiedResourceDetailsListInputs();
		}

		return (ValidateFnFL7GetUnifiedResourceDetailsListInputs) operationInputs;
	}

	protected final String getOperationName() {
		return operationName;
	}

	public final ValidateFnFRequest[] getMInput() {
		return mInput;
	}

	/**
	 * A null argument becomes an empty array, so getMInput returns null only before any set.
	 * Otherwise a shallow copy is kept: the caller may reuse its array, but the element objects
	 * are shared.
	 */
	public final void setMInput(ValidateFnFRequest[] input) {
		if (input == null) {
			this.mInput = new ValidateFnFRequest[0];
		} else {
			this.mInput = Arrays.copyOf(input, input.length);
		}
	}

	public final ValidateFnFResponse[] getMOutput() {
		return mOutput;
	}

	public final void setMOutput(ValidateFnFResponse[] output) {
		if (output == null) {
			this.mOutput = new ValidateFnFResponse[0];
		} else {
			this.mOutput = Arrays.copyOf(output, output.length);
		}
	}
}
