/*
 * Checked exception that carries only a text message and no cause.
 */
package mellano.oms.phd.aamintegration.exception;

public class AamAsyncReplyException extends Exception {

	private static final long serialVersionUID = -3880023647853436338L;

	public AamAsyncReplyException(String msg) {
		super(msg);
	}

}
