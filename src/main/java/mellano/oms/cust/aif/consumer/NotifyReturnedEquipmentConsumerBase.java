/*
 * Abstract base for a returned-equipment consumer. It keeps a request and a response object beside
 * the generic inputs handled by ExtOperationBase. createAndInit obtains an instance from the
 * factory by this abstract class and then runs setInput on it.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class NotifyReturnedEquipmentConsumerBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT> 
{
	private NotifyReturnedEquipmentRequest mInput;
	private NotifyReturnedEquipmentResponse mOutput;

	public static NotifyReturnedEquipmentConsumerBase createAndInit()
	{
		NotifyReturnedEquipmentConsumerBase consumer = (NotifyReturnedEquipmentConsumerBase) Factory.CreateAnon(NotifyReturnedEquipmentConsumerBase.class) ;
        consumer.setInput();
        return consumer;
	}

    /**
     * Passes the value of getOperationInputs back to setOperationInputs; it creates no inputs
     * object itself.
     */
    protected void setInput() 
    {
         IN serviceInput = getOperationInputs();
         this.setOperationInputs(serviceInput) ;
	}

	public NotifyReturnedEquipmentRequest getMInput() {
		return mInput;
	}

	public void setMInput(NotifyReturnedEquipmentRequest notifyReturnedEquipRequest) {
		this.mInput = notifyReturnedEquipRequest;
	}

	public NotifyReturnedEquipmentResponse getMOutput() {
		return mOutput;
	}

	public void setMOutput(NotifyReturnedEquipmentResponse notifyReturnedEquipResponse) {
		this.mOutput = notifyReturnedEquipResponse;
	}

}
