/*
 * Generic base that keeps a HandlePortingRequest and HandlePortingResponse next to the inputs and
 * results it inherits. createAndInit casts the result of Factory.CreateAnon and calls setInput,
 * which registers the object from getOperationInputs through setOperationInputs.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.osact.porting.HandlePortingRequest;
import mellano.oms.cust.osact.porting.HandlePortingResponse;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class HandlePortingConsumerBase<IN extends OperationInputs, OUT extends OperationResults>
		extends ExtOperationBase<IN, OUT> {
	private HandlePortingRequest mInput;
	private HandlePortingResponse mOutput;

	public static HandlePortingConsumerBase createAndInit() {
		HandlePortingConsumerBase handlePortInConsumer = (HandlePortingConsumerBase) Factory
				.CreateAnon(HandlePortingConsumerBase.class);
		handlePortInConsumer.setInput();
		return handlePortInConsumer;
	}

	protected void setInput() {
		IN handlePortInInterfaceHandlePortInInputs = (IN) getOperationInputs();
		setOperationInputs(handlePortInInterfaceHandlePortInInputs);
	}

	@SuppressWarnings("unchecked") @Override
	public OUT getOperationResults() {
		// The unchecked cast to OUT does not verify the type at run time. A result of the wrong
		// type fails with ClassCastException only where the caller uses it as OUT.
		return (OUT) operationResults;
	}

	public HandlePortingRequest getmInput() {
		return mInput;
	}

	public void setmInput(HandlePortingRequest input) {
		this.mInput = input;
	}

	public HandlePortingResponse getmOutput() {
		return mOutput;
	}

	public void setmOutput(HandlePortingResponse output) {
		this.mOutput = output;
	}

}
