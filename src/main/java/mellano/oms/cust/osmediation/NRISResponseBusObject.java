package mellano.oms.cust.osmediation;

/**
 * Business object built from the NRIS inventory movement response (NRISMovementResponseHandler):
 * one field per response element. A field stays null when its element is empty.
 */
public class NRISResponseBusObject {

	private String transactionID;
	private String transactionReference;
	private String processed;
	private String errorCode;
	private String errorDescription;

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public String getTransactionReference() {
		return transactionReference;
	}

	public void setTransactionReference(String transactionReference) {
		this.transactionReference = transactionReference;
	}

	public String getProcessed() {
		return processed;
	}

	public void setProcessed(String processed) {
		this.processed = processed;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
}
