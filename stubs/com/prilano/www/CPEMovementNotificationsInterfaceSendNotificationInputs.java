// Stand-in for the host platform's CPEMovementNotificationsInterfaceSendNotificationInputs; derived from this project's calls.
package com.prilano.www;

import com.mellano.aif.consumer.OperationInputs;
import com.prilano.rci.schemas.CPEMovementNotifications;

public class CPEMovementNotificationsInterfaceSendNotificationInputs extends OperationInputs {
    public CPEMovementNotificationsInterfaceSendNotificationInputs() {
    }

    private CPEMovementNotifications.InventoryMovementRequest bODY;

    public CPEMovementNotifications.InventoryMovementRequest getBODY() {
        return bODY;
    }

    private Object request;

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object arg0) {
        request = arg0;
    }
}
