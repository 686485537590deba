package mellano.oms.cust.infra;

/**
 * Raised by the fulfillment-response algorithms when the response or the entities it names cannot
 * be resolved (null response, unknown order action or item). The message says what was missing.
 */
public class AlgorithmException extends Exception {

	private static final long serialVersionUID = 1L;

	public AlgorithmException(String message) {
		super(message);
	}
}
