/*
 * Wraps the payment services findPaymentByPaymentId operation on the shared operation base.
 * setInput installs inputs obtained from getOperationInputs. The payment ID and validity flag are
 * plain fields that callers set and read around the call.
 */
package mellano.oms.cust.aif.consumer;

import mellano.ar.sessions.interfaces.api.FindPaymentByPaymentIdInputs;
import mellano.ar.sessions.interfaces.api.FindPaymentByPaymentIdResults;
import mellano.oms.aif.base.ExtOperationBase;

public class FindPaymentByPaymentId extends ExtOperationBase<FindPaymentByPaymentIdInputs, FindPaymentByPaymentIdResults >{
	
	private long mPaymentId;

    private boolean mPaymentIsValid;
	
	
	private static final String operationName = 
		"mellano.ar.sessions.interfaces.api.ARBIRPaymentServices1.findPaymentByPaymentId";

	@Override
	protected FindPaymentByPaymentIdInputs getOperationInputs() {
		FindPaymentByPaymentIdInputs inputs = new FindPaymentByPaymentIdInputs();
        return inputs;
	}

	protected String getOperationName() {
		return operationName;
	}
	
	public void setInput() {
		this.setOperationInputs(getOperationInputs());
	}
	
	public void setPaymentId(long iPaymentId) {
		this.mPaymentId = iPaymentId;
	}
	
	public long getPaymentId() {
		return mPaymentId;
	}
	public void setPaymentIsValid(boolean iPaymentIsValid) {
		this.mPaymentIsValid = iPaymentIsValid;
	}
	
	public boolean getPaymentIsValid() {
		return mPaymentIsValid;
	}

}
