/*
 * Unchecked exception, via CoreRuntimeException, for fatal failures while reviving an order
 * action; each constructor passes its cause, message or both straight to the parent.
 */
package mellano.oms.phd.services.orderaction;

import mellano.core.CoreRuntimeException;

public class FatalErrorDuringOrderActionReviveException  extends CoreRuntimeException{
	public FatalErrorDuringOrderActionReviveException(Throwable cause){
		  super(cause);
	}
	
	public FatalErrorDuringOrderActionReviveException(String message){
		super(message);
}
	public FatalErrorDuringOrderActionReviveException(String message, Throwable cause){
		super(message, cause);
	}
}
