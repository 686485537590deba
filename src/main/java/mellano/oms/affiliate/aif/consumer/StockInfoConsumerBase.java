/*
 * Generic base for the stock-info operation, pairing typed framework inputs and results with plain
 * StockInfoRequest and StockInfoResponse holders. createAndInit gets an instance from the Factory
 * and runs setInput, which takes the subclass's getOperationInputs result and registers it with
 * setOperationInputs.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class StockInfoConsumerBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT> {
	private StockInfoRequest mInput;
	private StockInfoResponse mOutput;

	public StockInfoRequest getmInput() {
		return mInput;
	}
	public void setmInput(StockInfoRequest mInput) {
		this.mInput = mInput;
	}
	public StockInfoResponse getmOutput() {
		return mOutput;
	}
	public void setmOutput(StockInfoResponse mOutput) {
		this.mOutput = mOutput;
	}
	
	/**
	 * 
	 * Creates the operation and initializes its inputs.
	 * 
	 * @return initialize operation object
	 */
	@SuppressWarnings("rawtypes")
	public static StockInfoConsumerBase createAndInit() {
		StockInfoConsumerBase mStockInfoConsumer = (StockInfoConsumerBase) Factory.CreateAnon(StockInfoConsumerBase.class);
		mStockInfoConsumer.setInput();
		return mStockInfoConsumer;
	}

	/**
	 * 
	 * Create operation inputs, operation will use it during initialization
	 */
	@SuppressWarnings("unchecked")
	protected void setInput() {

		// The cast to IN is unchecked and erased at runtime, so a mismatched inputs type surfaces
		// only where the inputs are later used.
		IN operationInputs = (IN) this.getOperationInputs();
		this.setOperationInputs(operationInputs);
	}

}
