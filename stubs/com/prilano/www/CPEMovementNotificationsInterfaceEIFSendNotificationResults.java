// Stand-in for the host platform's CPEMovementNotificationsInterfaceEIFSendNotificationResults; derived from this project's calls.
package com.prilano.www;

import com.mellano.aif.consumer.OperationResults;

public class CPEMovementNotificationsInterfaceEIFSendNotificationResults extends OperationResults {
    private Object response;

    public Object getResponse() {
        return response;
    }
}
