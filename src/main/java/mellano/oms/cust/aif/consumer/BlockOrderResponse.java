package mellano.oms.cust.aif.consumer;

/**
 * 
 * holds the details of Block Order Response: the id of the message that explains why the order
 * is blocked.
 *
 */
public class BlockOrderResponse {

	private int messageId;

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}
}
