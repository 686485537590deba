// Stand-in for the host platform's SpeedBoostPreviewData; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.common.datatypes.Message;

public class SpeedBoostPreviewData {
    public SpeedBoostPreviewData() {
    }

    public void setAllowedX9(boolean arg0) {
    }

    public void setMessagesX9(Message[] arg0) {
    }

    public void setSpeedBoostPreviewDetailsX9(SpeedBoostPreviewDetails arg0) {
    }
}
