package mellano.oms.phd.osact.foundation;

import mellano.ofc.phd.async.IAsyncMsgHandlerPHD;

/**
 * 
 * Provides the message handler that processes the asynchronous response of a step.
 *
 */
public interface AsyncResponseReceiver 
{
	/**
	 * Each implementing step returns the handler for its own asynchronous response.
	 */
	public IAsyncMsgHandlerPHD getAsyncResponseHandler();
}
