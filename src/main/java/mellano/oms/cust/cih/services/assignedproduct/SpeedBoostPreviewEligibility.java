/*
 * Holds the result of a speed boost preview eligibility check: the preview data, an allowed flag
 * and a list of messages. It has no logic; each setter stores the given reference as is, so the
 * list is shared with the caller.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.oms.cust.osmediation.MlSpeedBoostPreviewData;
import mellano.oms.infra.IlMessage;

import java.util.List;

public class SpeedBoostPreviewEligibility {

    protected MlSpeedBoostPreviewData speedBoostPreviewData;
    protected boolean allowed;
    protected List<IlMessage> messages;
	
	public boolean isAllowed() {
		return allowed;
	}
	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}
	public List<IlMessage> getMessages() {
		return messages;
	}
	public void setMessages(List<IlMessage> messages) {
		this.messages = messages;
	}
	public MlSpeedBoostPreviewData getSpeedBoostPreviewData() {
		return speedBoostPreviewData;
	}
	public void setSpeedBoostPreviewData(MlSpeedBoostPreviewData speedBoostPreviewData) {
		this.speedBoostPreviewData = speedBoostPreviewData;
	}
    
}
