/*
 * Supplies CPENotificationEIFBase with the operation name and inputs type of the EIF variant of
 * the CPE movement send-notification operation.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.CPENotificationEIFBase;

import com.prilano.www.CPEMovementNotificationsInterfaceEIFSendNotificationInputs;
import com.prilano.www.CPEMovementNotificationsInterfaceEIFSendNotificationResults;

public class CPENotificationEIF extends
        CPENotificationEIFBase<CPEMovementNotificationsInterfaceEIFSendNotificationInputs, CPEMovementNotificationsInterfaceEIFSendNotificationResults> {

    public static final String operationName = "com.prilano.www.CPEMovementNotificationsInterfaceEIF.SendNotification";

    protected String getOperationName() {
        return operationName;
    }

    @Override
    protected CPEMovementNotificationsInterfaceEIFSendNotificationInputs getOperationInputs() {
        // A new empty inputs object is returned on every call; nothing is kept in the inherited
        // operationInputs field.
        return new CPEMovementNotificationsInterfaceEIFSendNotificationInputs();

    }

}
