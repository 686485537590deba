/*
 * Wraps one address-move operation behind ExtOperationBase and pairs it with a MoveAddressRequest
 * and a MoveAddressResponse held as plain properties. createAndInit creates the consumer and then
 * its inputs through Factory. getOperationInputs returns that stored object, or null if setInput
 * never ran.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.MoveAddressMoveAddressInputs;
import com.mellano.services.cust.CRMServicesDomain.MoveAddressMoveAddressResults;

/**
 * This class is a wrapper around moveAddress operation. It prepares inputs for operation based on other properties of the
 * class.
 */
public class MoveAddressConsumer
		extends
		ExtOperationBase<MoveAddressMoveAddressInputs, MoveAddressMoveAddressResults>
{

	public static final String operationName = "com.mellano.services.cust.CRMServicesDomain.MoveAddress.MoveAddress";

	private MoveAddressRequest	request;

	private MoveAddressResponse	response;

	public MoveAddressRequest getRequest() {
		return this.request;
	}

	public void setRequest(MoveAddressRequest value) {
		this.request = value;
	}

	public MoveAddressResponse getResponse() {
		return this.response;
	}

	public void setResponse(MoveAddressResponse value) {
		this.response = value;
	}

	protected String getOperationName() {
		return operationName;
	}

	/**
	 * Only casts operationInputs, so it returns null for an instance made without createAndInit or
	 * a call to setInput.
	 */
	@Override
	protected MoveAddressMoveAddressInputs getOperationInputs() {
		return (MoveAddressMoveAddressInputs) operationInputs;
	}

	/**
	 * This operation fully creates a correct instance of class.
	 * 
	 * @return MoveAddressConsumer
	 */
	public static MoveAddressConsumer createAndInit() {
		// Builds through Factory rather than new and runs setInput before returning, so callers
		// get a consumer whose inputs already exist.
		MoveAddressConsumer moveAddressConsumer = (MoveAddressConsumer) Factory
				.CreateAnon(MoveAddressConsumer.class);
		moveAddressConsumer.setInput();

		return moveAddressConsumer;
	}

	/**
	 * Guarded by a null check, so repeated calls keep the first inputs object rather than
	 * replacing it.
	 */
	protected void setInput() {
		if (operationInputs == null) {
			operationInputs = (MoveAddressMoveAddressInputs) Factory.CreateAnon(MoveAddressMoveAddressInputs.class);
		}
	}
}
