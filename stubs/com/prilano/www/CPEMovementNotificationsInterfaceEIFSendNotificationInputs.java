// Stand-in for the host platform's CPEMovementNotificationsInterfaceEIFSendNotificationInputs; derived from this project's calls.
package com.prilano.www;

import com.mellano.aif.consumer.OperationInputs;
import com.prilano.rci.schemas.CPEMovementNotifications;

public class CPEMovementNotificationsInterfaceEIFSendNotificationInputs extends OperationInputs {
    private CPEMovementNotifications.InventoryMovementRequest BODY;

    public CPEMovementNotificationsInterfaceEIFSendNotificationInputs() {
    }

    public CPEMovementNotifications.InventoryMovementRequest getBODY() {
        return BODY;
    }

    private Object request;

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object arg0) {
        request = arg0;
    }
}
