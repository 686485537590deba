package mellano.oms.cust.aif.consumer;

/**
 * Acknowledgement Evidente returns for a notification: a status and a message.
 */
public class NotifyEvidentAcknowledgement {
	private String status;
	private String message;

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}
