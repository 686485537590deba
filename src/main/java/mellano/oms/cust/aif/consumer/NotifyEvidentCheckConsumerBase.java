package mellano.oms.cust.aif.consumer;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * Base consumer for the evident check operation, holding its request and response.
 */
public abstract class NotifyEvidentCheckConsumerBase<IN extends OperationInputs, OUT extends OperationResults>
		extends ExtOperationBase<IN, OUT> {
	protected static Log _log = LogManagerFactory.get().find(
			NotifyEvidentCheckConsumerBase.class);

	/**
	 * Request and response are kept apart from the framework's operation inputs and results, and
	 * change only through the setters here.
	 */
	private NotifyEvidentCheckRequest mInput;
	private NotifyEvidentCheckResponse mOutput;

	
	/**
	 * Creates an instance through the factory and initialises its input.
	 * @return the created consumer
	 */
	public static NotifyEvidentCheckConsumerBase createAndInit() {
		// This class is abstract, so the factory has to return a concrete subclass. Its inputs are
		// set before it is returned.
		NotifyEvidentCheckConsumerBase service = (NotifyEvidentCheckConsumerBase) Factory.CreateAnon(NotifyEvidentCheckConsumerBase.class);
		service.setInput();
		return service;
	}

	/** Assign input object to real type variable. operationInputs is protected member variable of super class */ 
	protected void setInput() {
		// Hands whatever getOperationInputs returns back to setOperationInputs, so a subclass
		// override of getOperationInputs decides what is stored.
		IN operationInputs = getOperationInputs();
		this.setOperationInputs(operationInputs);
	}

	public NotifyEvidentCheckRequest getInput() {
		return mInput;
	}

	public void setInput(NotifyEvidentCheckRequest input) {
		mInput = input;
	}

	public NotifyEvidentCheckResponse getOutput() {
		return mOutput;
	}

	public void setOutput(NotifyEvidentCheckResponse output) {
		mOutput = output;
	}

}
