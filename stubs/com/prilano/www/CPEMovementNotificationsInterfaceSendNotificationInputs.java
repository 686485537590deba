// Stand-in for the host platform's CPEMovementNotificationsInterfaceSendNotificationInputs; derived from this project's calls.
package com.prilano.www;

import com.mellano.aif.consumer.OperationInputs;
import com.prilano.rci.schemas.CPEMovementNotifications;

public class CPEMovementNotificationsInterfaceSendNotificationInputs extends OperationInputs {
    public CPEMovementNotificationsInterfaceSendNotificationInputs() {
    }

    public CPEMovementNotifications.InventoryMovementRequest getBODY() {
        return null;
    }
}
