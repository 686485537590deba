/*
 * Abstract base for a notification operation that carries a NotificationRequest and a
 * NotificationResponse, set and read through the MInput and MOutput accessors, next to
 * ExtOperationBase's generic inputs and results. createAndInit creates an instance through
 * Factory.CreateAnon and calls setInput() on it before returning.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.oss.amx.components.notification.NotificationRequest;
import com.mellano.oss.amx.components.notification.NotificationResponse;

/** The Base class for Notification AIF service. **/

public abstract class NotificationServiceConsumerBase<IN extends OperationInputs,OUT extends OperationResults> extends ExtOperationBase<IN,OUT>{

	private NotificationRequest mInput;

	private NotificationResponse mOutput;

	public static NotificationServiceConsumerBase createAndInit(){
		NotificationServiceConsumerBase notificationServiceConsumer = (NotificationServiceConsumerBase)(Factory.CreateAnon(NotificationServiceConsumerBase.class));
		notificationServiceConsumer.setInput();
		return notificationServiceConsumer;
	}
	/**
	 * Hands the base's operation inputs back to setOperationInputs after an unchecked cast to IN;
	 * it does not touch mInput.
	 */
	protected void setInput(){
		IN operationInputs = (IN) getOperationInputs();
		setOperationInputs(operationInputs);
	}

	public NotificationRequest getMInput(){
		return this.mInput;
		}
	public void setMInput(NotificationRequest input){
		this.mInput=input;
	}
	public NotificationResponse getMOutput(){
		return this.mOutput;
	}
	public void setMOutput(NotificationResponse output){
		this.mOutput=output;
	}

}
