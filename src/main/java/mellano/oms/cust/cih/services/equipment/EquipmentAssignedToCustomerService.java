/*
 * Reports whether equipment, identified by serial number and model type, was found and gives its
 * status code. inputMapping rejects a null input or a blank serial number or model type.
 * executeImpl then asks EquipmentHelper for the tracker with the latest transfer date and fills
 * the output, which outputMapping returns. The output object is created with the service and
 * filled in place.
 */
package mellano.oms.cust.cih.services.equipment;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.osact.foundation.EquipmentTracker;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.equipment.lib.EquipmentAssignedToCustomerInput;
import com.mellano.cih.services.equipment.lib.EquipmentAssignedToCustomerOutput;

public class EquipmentAssignedToCustomerService extends CihStatelessServiceBase {
	private EquipmentAssignedToCustomerInput equipmentAssignedToCustomerInput = null;
	/**
	 * Created up front, so outputMapping returns a non-null object even if executeImpl never ran.
	 */
	private EquipmentAssignedToCustomerOutput equipmentAssignedToCustomerOutput = new EquipmentAssignedToCustomerOutput();
	private static final Log log = LogManagerFactory.get().find(EquipmentAssignedToCustomerService.class);

	@Override
	protected void inputMapping() throws CihBaseException {
		log.debug("EquipmentAssignedToCustomerService:inputMapping");
		if (equipmentAssignedToCustomerInput == null) {
			throw new InvalidUsageException("Input parameter is null");
		}
		// Both fields are checked before throwing, so one exception names every problem; when both
		// are blank the message reads "SerialNumberX9 is empty or null ModelTypeX9 is empty or
		// null".
		boolean isErrorExist = false;
		StringBuffer usageException = new StringBuffer();
		if (Utils.isNullOrEmpty(equipmentAssignedToCustomerInput.getSerialNumberX9())) {
			usageException.append("SerialNumberX9 is empty or null");
			isErrorExist = true;
		}
		if (Utils.isNullOrEmpty(equipmentAssignedToCustomerInput.getModelTypeX9())) {
			usageException.append(" ModelTypeX9 is empty or null");
			isErrorExist = true;
		}
		if (isErrorExist) {
			throw new InvalidUsageException(usageException.toString());
		}
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		log.debug("EquipmentAssignedToCustomerService:outputMapping");
		return equipmentAssignedToCustomerOutput;
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		log.debug("EquipmentAssignedToCustomerService:executeImpl");
		// Relies on inputMapping having already rejected a null input and blank fields.
		EquipmentTracker equipmentTracker = EquipmentHelper.getObjectWithLatestTransferDateByModelType(
				equipmentAssignedToCustomerInput.getSerialNumberX9(), equipmentAssignedToCustomerInput.getModelTypeX9());

		if(equipmentTracker !=null){
			equipmentAssignedToCustomerOutput.setIsEquipmentFoundX9(true);
			// When a tracker is found, the flag is set and the status is the code of the tracker's
			// status value.
			equipmentAssignedToCustomerOutput.setEquipmentStatusX9(equipmentTracker.getEquipmentStatusVal().getCode());
		}
		else{
			equipmentAssignedToCustomerOutput.setIsEquipmentFoundX9(false);
			// When none is found, the status is an empty string instead of null, so the output has
			// a status after every run.
			equipmentAssignedToCustomerOutput.setEquipmentStatusX9("");
		}
		return ErrorCode.successCN;
	}

	public EquipmentAssignedToCustomerInput getEquipmentAssignedToCustomerInput() {
		log.debug("EquipmentAssignedToCustomerService:getEquipmentAssignedToCustomerInput");
		return equipmentAssignedToCustomerInput;
	}

	public void setEquipmentAssignedToCustomerInput(
			EquipmentAssignedToCustomerInput equipmentAssignedToCustomerInput) {
		log.debug("EquipmentAssignedToCustomerService:setEquipmentAssignedToCustomerInput");
		this.equipmentAssignedToCustomerInput = equipmentAssignedToCustomerInput;
	}

	public EquipmentAssignedToCustomerOutput getEquipmentAssignedToCustomerOutput() {
		log.debug("EquipmentAssignedToCustomerService:getEquipmentAssignedToCustomerOutput");
		return equipmentAssignedToCustomerOutput;
	}

	/**
	 * Replaces the pre-created output; executeImpl then writes into the supplied object, so
	 * passing null makes executeImpl fail.
	 */
	public void setEquipmentAssignedToCustomerOutput(
			EquipmentAssignedToCustomerOutput equipmentAssignedToCustomerOutputNew) {
		log.debug("EquipmentAssignedToCustomerService:setEquipmentAssignedToCustomerOutput");
		this.equipmentAssignedToCustomerOutput = equipmentAssignedToCustomerOutputNew;
	}
}
