// Stand-in for the host platform's AMXNotificationServiceInterfaceNotificationInputs; derived from this project's calls.
package com.mellano.oss.amx.components.notification;

import com.mellano.aif.consumer.OperationInputs;

public class AMXNotificationServiceInterfaceNotificationInputs extends OperationInputs {
    public AMXNotificationServiceInterfaceNotificationInputs() {
    }

    private NotificationRequest mInput;

    public NotificationRequest getMInput() {
        return mInput;
    }

    public void setMInput(NotificationRequest arg0) {
        mInput = arg0;
    }
}
