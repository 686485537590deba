/*
 * Attaches an EjecutarTramaRequest and an EjecutarTramaResponse to the generic operation base.
 * createAndInit obtains an instance from Factory.CreateAnon and calls setInput before returning
 * it. setInput reads the inputs through getOperationInputs and stores them back with
 * setOperationInputs, so the operation holds inputs from the start.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class EjecutarTramaConsumerBase <IN extends OperationInputs, OUT extends  OperationResults> extends ExtOperationBase<IN, OUT>{
    
    private EjecutarTramaRequest mInput;
    private EjecutarTramaResponse mOutput;
    
	
	public static  EjecutarTramaConsumerBase createAndInit(){
		EjecutarTramaConsumerBase ejecutarTramaConsumer = (EjecutarTramaConsumerBase) Factory.CreateAnon(EjecutarTramaConsumerBase.class);
		ejecutarTramaConsumer.setInput();
		return ejecutarTramaConsumer;		
	}
	
	protected void setInput(){
		IN ejecutarTramaInputs = (IN)getOperationInputs();
		setOperationInputs(ejecutarTramaInputs);
	}
	
	
	@Override
	public OUT getOperationResults() {
        // Because of erasure this cast is unchecked here, so a results object of the wrong type
        // fails with ClassCastException only where the caller uses it as OUT.
        return (OUT) super.operationResults;
    }

	public EjecutarTramaRequest getmInput() {
		return mInput;
	}

	public void setmInput(EjecutarTramaRequest mInput) {
		this.mInput = mInput;
	}

	public EjecutarTramaResponse getmOutput() {
		return mOutput;
	}

	public void setmOutput(EjecutarTramaResponse mOutput) {
		this.mOutput = mOutput;
	}	
}
