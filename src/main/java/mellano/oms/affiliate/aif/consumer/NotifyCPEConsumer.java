/*
 * Wraps one CPE-notification operation behind ExtOperationBase. createAndInit makes the consumer
 * and its inputs through Factory, and getOperationInputs only casts what setInput stored. The
 * request and response properties hold equipment-details library types for callers and are
 * separate from the operation inputs and results.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.IEquipmentServicesNotifyCPEInputs;
import com.mellano.services.cust.CRMServicesDomain.IEquipmentServicesNotifyCPEResults;
import com.crmimpl.crm.api.ejb.equipmentdetails.lib.NotifyCPERequest;
import com.crmimpl.crm.api.ejb.equipmentdetails.lib.NotifyCPEResponse;

/**
 * This class is a wrapper around notifyCPE operation. It prepares inputs for operation based on other properties of the
 * class.
 */
public class NotifyCPEConsumer
		extends
		ExtOperationBase<IEquipmentServicesNotifyCPEInputs, IEquipmentServicesNotifyCPEResults> {

	public static final String	operationName	= "com.mellano.services.cust.CRMServicesDomain.IEquipmentServices.notifyCPE";

	private NotifyCPERequest	request;

	private NotifyCPEResponse	response;

	public NotifyCPERequest getRequest() {
		return this.request;
	}

	public void setRequest(NotifyCPERequest value) {
		this.request = value;
	}

	public NotifyCPEResponse getResponse() {
		return this.response;
	}

	public void setResponse(NotifyCPEResponse value) {
		this.response = value;
	}

	protected String getOperationName() {
		return operationName;
	}

	/**
	 * Returns null until setInput has run, because this method never creates the inputs itself.
	 */
	@Override
	protected IEquipmentServicesNotifyCPEInputs getOperationInputs() {
		return (IEquipmentServicesNotifyCPEInputs) operationInputs;
	}

	/**
	 * This operation fully creates a correct instance of class.
	 * 
	 * @return NotifyCPEConsumer
	 */
	public static NotifyCPEConsumer createAndInit() {
		// Factory.CreateAnon supplies the instance, and setInput then creates the inputs so the
		// returned consumer is ready.
		NotifyCPEConsumer notifyCPEConsumer = (NotifyCPEConsumer) Factory.CreateAnon(NotifyCPEConsumer.class);
		notifyCPEConsumer.setInput();

		return notifyCPEConsumer;
	}

	/**
	 * Creates the inputs only when none exist, so a repeated call keeps the current object and its
	 * values.
	 */
	protected void setInput() {
		if (operationInputs == null) {
			operationInputs = (IEquipmentServicesNotifyCPEInputs) Factory
					.CreateAnon(IEquipmentServicesNotifyCPEInputs.class);
		}
	}
}
