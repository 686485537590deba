/*
 * Binds the cancel reserved-equipment operation to CancelReserveEquipmentServiceBase through its
 * operation name and generated inputs type.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.CancelReserveEquipmentServiceBase;

import com.amx.management.cancelreservedequipment.CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentInputs;
import com.amx.management.cancelreservedequipment.CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentResults;

public class CancelReserveEquipmentService
        extends
        CancelReserveEquipmentServiceBase<CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentInputs, CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentResults> {

    /**
     * The name is private here, unlike the sibling consumers, so other code reaches it only
     * through getOperationName.
     */
    private static final String OPERATIONNAME = "com.amx.management.cancelreservedequipment.CancelReservedEquipmentServiceInterface.cancelReservedEquipment";

    @Override
    protected CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentInputs getOperationInputs() {
        // The inputs are created once on first use and stored in the inherited operationInputs
        // field; later calls return that same object with any values already set on it.
        if (operationInputs == null) {
            operationInputs = new CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentInputs();
        }
        return (CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentInputs) operationInputs;
    }

    protected String getOperationName() {
        return OPERATIONNAME;
    }

}
