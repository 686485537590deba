/*
 * Generic base for the query-HLR operation that pairs the framework's typed inputs and results
 * with plain request and response holders. Callers get an instance from createAndInit, which runs
 * setInput so the subclass's getOperationInputs result is registered through setOperationInputs
 * before use. The request and response holders are plain fields with no code here that moves
 * values between them and the operation inputs.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class QueryHlrServiceConsumerBase<IN extends OperationInputs,OUT extends OperationResults> extends ExtOperationBase<IN, OUT> {
	
	private QueryHlrRequest mInput;
	private QueryHlrResponse mOutput;

	public void setmInput(QueryHlrRequest mInput) {
		this.mInput = mInput;
	}
	public QueryHlrRequest getmInput() {
		return mInput;
	}
	public void setmOutput(QueryHlrResponse mOutput) {
		this.mOutput = mOutput;
	}
	public QueryHlrResponse getmOutput() {
		return mOutput;
	}
	
	/**
	 * 
	 * Creates the operation and initializes its inputs.
	 * 
	 * @return initialize operation object
	 */
	@SuppressWarnings("rawtypes")
	public static QueryHlrServiceConsumerBase createAndInit() {
		QueryHlrServiceConsumerBase mQueryHlrServiceConsumer= (QueryHlrServiceConsumerBase) Factory.CreateAnon(QueryHlrServiceConsumerBase.class);
		mQueryHlrServiceConsumer.setInput();
		return mQueryHlrServiceConsumer;
	}

	/**
	 * 
	 * Create operation inputs, operation will use it during initialization
	 */
	@SuppressWarnings("unchecked")
	protected void setInput() {

		// The cast to IN is unchecked and erased at runtime, so a mismatched inputs type cannot
		// fail here and surfaces only where the inputs are later used.
		IN operationInputs = (IN) this.getOperationInputs();
		this.setOperationInputs(operationInputs);
	}

}
