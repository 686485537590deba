/*
 * Abstract base for an ESB notify operation that holds a NotifyESBRequest and a NotifyESBResponse
 * beside ExtOperationBase's generic inputs and results; createAndInit builds an instance through
 * Factory.CreateAnon and runs setInput() before returning.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

//Service Super
	public abstract class NotifyESBConsumerBase<IN extends OperationInputs,OUT extends OperationResults> extends ExtOperationBase<IN,OUT>{

	private NotifyESBRequest mInput;

	private NotifyESBResponse mOutput;

	public NotifyESBRequest getMInput(){
		return this.mInput;
		}
	public void setMInput(NotifyESBRequest input){
		this.mInput=input;
	}
	public NotifyESBResponse getMOutput(){
		return this.mOutput;
	}
	public void setMOutput(NotifyESBResponse output){
		this.mOutput=output;
	}

	public static NotifyESBConsumerBase createAndInit(){
		NotifyESBConsumerBase notifyESBConsumer = (NotifyESBConsumerBase)(Factory.CreateAnon(NotifyESBConsumerBase.class));
		notifyESBConsumer.setInput();
		return notifyESBConsumer;
	}
	protected void setInput(){
		IN operationInputs = (IN) getOperationInputs();
		setOperationInputs(operationInputs);
	}

	/** overriding the getOperationResults method **/
	@Override
	public OUT getOperationResults() {
		// Returns the inherited operationResults field cast to OUT; the cast is unchecked, so no
		// type check happens here and a mismatch shows up only where the caller uses the result.
		return (OUT) operationResults;
	}

}
