/*
 * Binds the generic consumer base to the NotifyReturnedEquipment input and result types and
 * supplies the fully qualified operation name of the call.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.NotifyReturnedEquipmentConsumerBase;

import com.amx.equipmentmanagement.notifyreturnedequipment.NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentInputs;
import com.amx.equipmentmanagement.notifyreturnedequipment.NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentResults;

/**
 * The NotifyReturnedEquipment operation that ExternalInterface.notifyReturnedEquipment runs through
 * NotifyReturnedEquipmentConsumerBase.createAndInit().
 */
public class NotifyReturnedEquipmentConsumer
        extends NotifyReturnedEquipmentConsumerBase<NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentInputs, NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentResults> {

    /**
     * The interface class name and the method name joined by a dot; it must stay in step with the
     * input and result classes imported above.
     */
    private static final String OPERATIONNAME = "com.amx.equipmentmanagement.notifyreturnedequipment.NotifyReturnedEquipmentServiceInterface.notifyReturnedEquipment";

    @Override
    protected NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentInputs getOperationInputs() {
        // Creates the inputs object on first use and returns the same one afterwards, so values a
        // caller sets before the call are not lost.
        if (operationInputs == null) {
            operationInputs = new NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentInputs();
        }
        // The cast is needed because the inherited field is not declared with this input type; any
        // other type stored there would throw ClassCastException.
        return (NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentInputs) operationInputs;
    }

    protected String getOperationName() {
        return OPERATIONNAME;
    }
}
