/*
 * Narrows the shared AsyncResponseManager singleton to this subclass type and overrides the
 * waiting-subscription lookup, which passes the parent's result back unchanged.
 */
package mellano.ofc.phd.async;

import mellano.ofc.async.AsyncMessageSubscription;
import mellano.ofc.async.AsyncResponseManager;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.IAsyncMsgHandler;

public class AsyncResponseManagerPHD extends AsyncResponseManager{
	/**Returns a single instance of AsyncResponseManager
	 * 
	 * @return AsyncResponseManagerPHD
	 */
	synchronized public static AsyncResponseManagerPHD getInstance(){
		// The cast succeeds only if the instance the parent's getInstance holds is an
		// AsyncResponseManagerPHD; any other type makes it throw ClassCastException.
		return (AsyncResponseManagerPHD) AsyncResponseManager.getInstance();
	}
	
	/**Overrides {@link AsyncResponseManager#findWaitingSubscription(ExternalMessage, IAsyncMsgHandler)}
	 */
	@Override
	public AsyncMessageSubscription findWaitingSubscription(ExternalMessage externalMessage,
			IAsyncMsgHandler handlerInterface) {
		
		AsyncMessageSubscription subscription = super.findWaitingSubscription(externalMessage, handlerInterface);
		return subscription;
	}

}
