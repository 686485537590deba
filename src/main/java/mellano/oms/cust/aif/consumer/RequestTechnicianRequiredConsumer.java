/*
 * Follows the same pattern as the other WomServices consumers: createAndInit obtains an instance
 * from Factory.CreateAnon, then setInput installs a new empty inputs object built by
 * getOperationInputs. The order action, status and installer-required value are caller-owned
 * state, held only through get/set pairs. getOperationName returns the fixed operationName string.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.appointment.WomServicesRequestTechnicianRequiredInputs;
import com.mellano.services.cust.appointment.WomServicesRequestTechnicianRequiredResults;

public class RequestTechnicianRequiredConsumer extends ExtOperationBase<WomServicesRequestTechnicianRequiredInputs,WomServicesRequestTechnicianRequiredResults>{
	

	// Attributes
	public static final String operationName = "com.mellano.services.cust.appointment.WomServices.requestTechnicianRequired";
	/* Implementation specific parameters */
	private OmOrderActionImpl oa;
	private WOMStatus status;
	/**
	 * Held as a String, not a boolean, so it can be null or hold any text. The setter does not
	 * check the value.
	 */
	private String installerRequired;

	// CreateAndInit function

	public static RequestTechnicianRequiredConsumer createAndInit() {
		// The cast assumes Factory.CreateAnon returns an instance of the requested class. setInput
		// must run before the consumer is handed out so that its inputs are set.
		RequestTechnicianRequiredConsumer techRequestConsumer = (RequestTechnicianRequiredConsumer) Factory
				.CreateAnon(RequestTechnicianRequiredConsumer.class);
		techRequestConsumer.setInput();
		return techRequestConsumer;
	}

	protected String getOperationName() {
		return operationName;
	}

	protected void setInput() {
		// Each call installs a fresh object from getOperationInputs and drops any inputs set
		// earlier.
		WomServicesRequestTechnicianRequiredInputs techRequestInputs = getOperationInputs();
		setOperationInputs(techRequestInputs);
	}

	@Override
	protected WomServicesRequestTechnicianRequiredInputs getOperationInputs() {
		// Creates a new empty instance on every call and never reads the stored inputs.
		WomServicesRequestTechnicianRequiredInputs techRequestInputs = new WomServicesRequestTechnicianRequiredInputs();
		return techRequestInputs;
	}

	public String getInstallerRequired() {
		return installerRequired;
	}

	public void setInstallerRequired(String installerRequired) {
		this.installerRequired = installerRequired;
	}

	public OmOrderActionImpl getOa() {
		return oa;
	}

	public void setOa(OmOrderActionImpl oa) {
		this.oa = oa;
	}

	public WOMStatus getStatus() {
		return status;
	}

	public void setStatus(WOMStatus status) {
		this.status = status;
	}
	
	
	

}
