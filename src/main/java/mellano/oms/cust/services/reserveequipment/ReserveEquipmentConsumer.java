/*
 * Holds the request and response beans for the equipment reservation operation and ties that
 * operation to a typed inputs object, under a fixed qualified operation name. Callers get a ready
 * instance from createAndInit. It builds the inputs object lazily and passes it to
 * setOperationInputs before the consumer is used.
 */
package mellano.oms.cust.services.reserveequipment;

import mellano.oms.aif.base.ExtOperationBase;

import com.sap.sapsinergia.reserveequipment.ReserveEquipmentServiceInterfaceReserveEquipmentInputs;
import com.sap.sapsinergia.reserveequipment.ReserveEquipmentServiceInterfaceReserveEquipmentResults;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentRequest;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentResponse;

public class ReserveEquipmentConsumer
        extends
        ExtOperationBase<ReserveEquipmentServiceInterfaceReserveEquipmentInputs, ReserveEquipmentServiceInterfaceReserveEquipmentResults> {

    /**
     * Returned unchanged by getOperationName; the string names the interface method this consumer
     * stands for.
     */
    private static final String OPERATION_NAME =
            "com.sap.sapsinergia.reserveequipment.ReserveEquipmentServiceInterface.reserveEquipment";
    private ReserveEquipmentRequest reserveEquipmentRequest = null;
    private ReserveEquipmentResponse reserveEquipmentResponse = null;

    public void setReserveEquipmentRequest(ReserveEquipmentRequest reserveEquipmentRequest) {
        this.reserveEquipmentRequest = reserveEquipmentRequest;
    }

    public ReserveEquipmentRequest getReserveEquipmentRequest() {
        return reserveEquipmentRequest;
    }

    public void setReserveEquipmentResponse(ReserveEquipmentResponse reserveEquipmentResponse) {
        this.reserveEquipmentResponse = reserveEquipmentResponse;
    }

    public ReserveEquipmentResponse getReserveEquipmentResponse() {
        return reserveEquipmentResponse;
    }

    protected String getOperationName() {
        return OPERATION_NAME;

    }

    /**
     * Creates the inputs object in the inherited operationInputs field only on the first call, so
     * later calls return the same instance. The cast narrows that field to this operation's inputs
     * type.
     */
    @Override
    protected ReserveEquipmentServiceInterfaceReserveEquipmentInputs getOperationInputs() {
        if (operationInputs == null) {
            operationInputs = new ReserveEquipmentServiceInterfaceReserveEquipmentInputs();
        }
        return (ReserveEquipmentServiceInterfaceReserveEquipmentInputs) operationInputs;
    }

    /**
     * A consumer built with the constructor alone has not yet had setInput run; this factory does
     * that step before returning it.
     */
    public static ReserveEquipmentConsumer createAndInit() {
        ReserveEquipmentConsumer reserveEquipmentConsumer = new ReserveEquipmentConsumer();
        reserveEquipmentConsumer.setInput();
        return reserveEquipmentConsumer;
    }

    /**
     * Calling getOperationInputs first means a non-null inputs object exists before it is handed
     * to setOperationInputs.
     */
    public void setInput() {
        ReserveEquipmentServiceInterfaceReserveEquipmentInputs operationInputs = getOperationInputs();
        setOperationInputs(operationInputs);
    }


}
