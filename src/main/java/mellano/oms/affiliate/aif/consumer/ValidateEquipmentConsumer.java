/*
 * Supplies the base consumer with this operation's fixed name and an inputs object of the
 * validate-equipment interface type. The inputs object is created on the first request and then
 * reused from the inherited operationInputs field.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.ValidateEquipmentConsumerBase;

import com.amx.equipmentmanagement.validateequipment.ValidateEquipmentServiceInterfaceValidateEquipmentInputs;
import com.amx.equipmentmanagement.validateequipment.ValidateEquipmentServiceInterfaceValidateEquipmentResults;

public class ValidateEquipmentConsumer extends
                ValidateEquipmentConsumerBase<ValidateEquipmentServiceInterfaceValidateEquipmentInputs, ValidateEquipmentServiceInterfaceValidateEquipmentResults>{

        private static final String OPERATION_NAME = "com.amx.equipmentmanagement.validateequipment.ValidateEquipmentServiceInterface.validateEquipment"; 

        @Override
        protected ValidateEquipmentServiceInterfaceValidateEquipmentInputs getOperationInputs() {
                // The inputs object is built once per instance, so later calls return the same
                // object and any values set on it stay in place. The cast narrows the inherited
                // field's value to this operation's inputs type.
                if (operationInputs == null)
                        operationInputs = new ValidateEquipmentServiceInterfaceValidateEquipmentInputs();
                return (ValidateEquipmentServiceInterfaceValidateEquipmentInputs) operationInputs;
        }

        protected String getOperationName() {
                // A constant name that the base class can use to identify the remote operation.
                return OPERATION_NAME;
        }

}
