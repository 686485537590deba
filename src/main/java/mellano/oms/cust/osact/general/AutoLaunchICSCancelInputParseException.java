/*
 * Exception raised when the text form of AutoLaunchICSCancelInput cannot be turned back into an
 * object, with or without an underlying cause.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.error.AssertionException;

public class AutoLaunchICSCancelInputParseException extends AssertionException {

	private static final long serialVersionUID = 1L;

	public AutoLaunchICSCancelInputParseException(String msg) {
		super(msg);
	}
	
	public AutoLaunchICSCancelInputParseException(String msg, Throwable t) {
		super(msg, t);
	}

}
