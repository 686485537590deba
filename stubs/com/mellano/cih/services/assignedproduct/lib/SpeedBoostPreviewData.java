// Stand-in for the host platform's SpeedBoostPreviewData; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.common.datatypes.Message;

public class SpeedBoostPreviewData {
    public SpeedBoostPreviewData() {
    }

    private boolean allowedX9;

    public void setAllowedX9(boolean arg0) {
        allowedX9 = arg0;
    }

    private Message[] messagesX9;

    public void setMessagesX9(Message[] arg0) {
        messagesX9 = arg0;
    }

    private SpeedBoostPreviewDetails speedBoostPreviewDetailsX9;

    public void setSpeedBoostPreviewDetailsX9(SpeedBoostPreviewDetails arg0) {
        speedBoostPreviewDetailsX9 = arg0;
    }
}
