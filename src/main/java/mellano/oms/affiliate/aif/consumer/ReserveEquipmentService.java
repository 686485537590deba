/*
 * Binds the reserve-equipment operation's name and input type to its base, creating the inputs
 * lazily in the inherited operationInputs field.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.ReserveEquipmentServiceBase;

import com.amx.equipmentmanagement.reserveequipment.ReserveEquipmentServiceInterfaceReserveEquipmentInputs;
import com.amx.equipmentmanagement.reserveequipment.ReserveEquipmentServiceInterfaceReserveEquipmentResults;

public class ReserveEquipmentService extends ReserveEquipmentServiceBase <ReserveEquipmentServiceInterfaceReserveEquipmentInputs, ReserveEquipmentServiceInterfaceReserveEquipmentResults> 
{
	public static final String OPERATION_NAME = "com.amx.equipmentmanagement.reserveequipment.ReserveEquipmentServiceInterface.reserveEquipment";
	
	
	 @Override
	protected ReserveEquipmentServiceInterfaceReserveEquipmentInputs getOperationInputs() {
		 // Only the first call creates inputs; later calls return that same object, so values set
		 // through it persist while the field keeps it.
		 if (operationInputs == null)
		 {
			 operationInputs = new ReserveEquipmentServiceInterfaceReserveEquipmentInputs();
		 }
		 return (ReserveEquipmentServiceInterfaceReserveEquipmentInputs)operationInputs; 
	}
	 
	 
	protected String getOperationName()
	{
		return OPERATION_NAME;
	}

}
