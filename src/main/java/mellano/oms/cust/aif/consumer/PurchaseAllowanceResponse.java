package mellano.oms.cust.aif.consumer;

/**
 * This class is a response class for PurchaseAllowance class. Status "0" means success; any other
 * status is an error described by the error response message.
 */
public class PurchaseAllowanceResponse {

	private String status = null;

	private String errorResponseMessage = null;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getErrorResponseMessage() {
		return errorResponseMessage;
	}

	public void setErrorResponseMessage(String errorResponseMessage) {
		this.errorResponseMessage = errorResponseMessage;
	}
}
