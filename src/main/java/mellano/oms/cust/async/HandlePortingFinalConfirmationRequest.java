package mellano.oms.cust.async;

import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface._Interface;

import java.io.Serializable;

/**
 * Serializable payload of a PortInFinalConfirmation message. The handler reads the assignment ID
 * from the context for correlation and submits intObj with that context on revival.
 */
public class HandlePortingFinalConfirmationRequest implements Serializable {

	private _Interface			mIntObj					= null;
	private Context				mContext				= null;

	/**
	 * Getter method for intObj.
	 *
	 * @return the intObj.
	 */
	public _Interface getIntObj() {
		return mIntObj;
	}

	/**
	 * Setter method for intObj.
	 *
	 * @param intObj
	 *            the intObj to set.
	 */
	public void setIntObj(_Interface intObj) {
		this.mIntObj = intObj;
	}


	/**
	 * Getter method for context.
	 *
	 * @return the context.
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * Setter method for context.
	 *
	 * @param context
	 *            the context to set.
	 */
	public void setContext(Context context) {
		this.mContext = context;
	}

}
