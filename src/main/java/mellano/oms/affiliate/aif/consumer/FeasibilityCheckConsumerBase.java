/*
 * Generic base for feasibility-check consumers that keeps a request and a response object beside
 * the inherited operation machinery. createAndInit obtains an instance through the factory and
 * then calls setInput, which asks getOperationInputs for an inputs object and passes it to
 * setOperationInputs.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckRequest;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckResponse;

public abstract class FeasibilityCheckConsumerBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN,OUT>
{

	/**
	 * Request and response are only stored and returned here; nothing in this class reads them.
	 */
	private FeasibilityCheckRequest mInput;
	private FeasibilityCheckResponse mOutput;
	
	
	/**
	 * @return the mInput
	 */
	public FeasibilityCheckRequest getmInput() {
		return mInput;
	}

	/**
	 * @param mInput the mInput to set
	 */
	public void setmInput(FeasibilityCheckRequest mInput) {
		this.mInput = mInput;
	}

	/**
	 * @return the mOutput
	 */
	public FeasibilityCheckResponse getmOutput() {
		return mOutput;
	}

	/**
	 * @param mOutput the mOutput to set
	 */
	public void setmOutput(FeasibilityCheckResponse mOutput) {
		this.mOutput = mOutput;
	}

	/**
	 * Declared with the raw type, so callers must cast to reach a concrete subclass and its
	 * generic types.
	 */
	public static FeasibilityCheckConsumerBase createAndInit()
	{
		FeasibilityCheckConsumerBase     mFeasibilityCheckConsumer = (FeasibilityCheckConsumerBase) Factory.CreateAnon(FeasibilityCheckConsumerBase.class);
		
		mFeasibilityCheckConsumer.setInput();
		return mFeasibilityCheckConsumer;
	}

	protected void setInput()
	 {
		IN operationInputs = (IN) getOperationInputs();
		 
		setOperationInputs(operationInputs);
		 
	 }

}
