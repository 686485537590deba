/*
 * Binds the equipment-availability consumer base to its generated input and result types. It
 * supplies the input object, created lazily, and the fully qualified operation name that the base
 * class asks for.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.CheckEquipmentAvailabilityConsumerBase;

import com.amx.equipmentmanagement.checkequipmentavailability.CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityInputs;
import com.amx.equipmentmanagement.checkequipmentavailability.CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityResults;

/**
 * Check Equipment Availability Consumer
 */
public class CheckEquipmentAvailabilityConsumer extends CheckEquipmentAvailabilityConsumerBase<
		CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityInputs, 
		CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityResults> {

	private static final String OPERATION_NAME = "com.amx.equipmentmanagement.checkequipmentavailability.CheckEquipmentAvailabilityServiceInterface.checkEquipmentAvailability";

	@Override
	protected CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityInputs getOperationInputs() {
		// The inputs object is built on the first call and cached in the inherited field, so every
		// later call returns the same instance instead of a fresh one.
		if (operationInputs==null) {
    			operationInputs = new CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityInputs();
		}
		return operationInputs;
	}

	@Override
	protected String getOperationName() {
		return OPERATION_NAME;
	}

}
