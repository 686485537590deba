// Stand-in for the host platform's AMXNotificationServiceInterfaceNotificationResults; derived from this project's calls.
package com.mellano.oss.amx.components.notification;

import com.mellano.aif.consumer.OperationResults;

public class AMXNotificationServiceInterfaceNotificationResults extends OperationResults {
    private NotificationResponse mOutput;

    public NotificationResponse getMOutput() {
        return mOutput;
    }
}
