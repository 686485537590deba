package mellano.oms.cust.aif.consumer;

/**
 * Response to the evident check request, holding the acknowledgement information.
 *
 */
public class NotifyEvidentCheckResponse {
	private NotifyEvidentAcknowledgement acknowledgementInfo;

	/**
	 * @return the acknowledgementInfo
	 */
	public NotifyEvidentAcknowledgement getAcknowledgementInfo() {
		return acknowledgementInfo;
	}

	/**
	 * @param acknowledgementInfo
	 *            the acknowledgementInfo to set
	 */
	public void setAcknowledgementInfo(
			NotifyEvidentAcknowledgement acknowledgementInfo) {
		this.acknowledgementInfo = acknowledgementInfo;
	}

	public NotifyEvidentCheckResponse(NotifyEvidentAcknowledgement acknowledgementInfo) {
		super();
		this.acknowledgementInfo = acknowledgementInfo;
	}

	/**
	 * Starts with an empty acknowledgement so the getter does not return null. The one-argument
	 * constructor stores its argument as given, null included.
	 */
	public NotifyEvidentCheckResponse() {
		super();
		acknowledgementInfo =new  NotifyEvidentAcknowledgement();
	}
	
	
}
