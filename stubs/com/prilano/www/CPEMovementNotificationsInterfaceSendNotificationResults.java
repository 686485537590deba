// Stand-in for the host platform's CPEMovementNotificationsInterfaceSendNotificationResults; derived from this project's calls.
package com.prilano.www;

import com.mellano.aif.consumer.OperationResults;

public class CPEMovementNotificationsInterfaceSendNotificationResults extends OperationResults {
    private Object response;

    public Object getResponse() {
        return response;
    }
}
