/*
 * Wraps one named remote operation on top of ExtOperationBase, using the operation name held in
 * operationName. createAndInit builds the consumer through Factory.CreateAnon and then calls
 * setInput, which gets a new empty inputs object from getOperationInputs and hands it to
 * setOperationInputs. The work-order details, status and common-variables fields are plain state
 * that callers set and read through the accessor pairs.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.ndd.NDDCommonVariables;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.appointment.WomServicesRequestReserveAppointmentInputs;
import com.mellano.services.cust.appointment.WomServicesRequestReserveAppointmentResults;

public class RequestReserveAppointmentConsumer extends ExtOperationBase<WomServicesRequestReserveAppointmentInputs, WomServicesRequestReserveAppointmentResults> {

	// Attributes
	public static final String operationName = "com.mellano.services.cust.appointment.WomServices.requestReserveAppointment";
	/* Implementation specific parameters */
	private WorkOrderDetails woDetails;
	private WOMStatus status;

	private NDDCommonVariables comm;

	// CreateAndInit function

	public static RequestReserveAppointmentConsumer createAndInit() {
		// The cast assumes Factory.CreateAnon returns an instance of the class it is given.
		// setInput runs before the consumer is returned, so callers get an object that already has
		// its inputs set.
		RequestReserveAppointmentConsumer reserveConsumer = (RequestReserveAppointmentConsumer) Factory
				.CreateAnon(RequestReserveAppointmentConsumer.class);
		reserveConsumer.setInput();
		return reserveConsumer;
	}

	protected String getOperationName() {
		return operationName;
	}

	protected void setInput() {
		// getOperationInputs builds a new object on each call, so calling setInput again replaces
		// the earlier inputs with an empty one.
		WomServicesRequestReserveAppointmentInputs reserveInputs = getOperationInputs();
		setOperationInputs(reserveInputs);
	}

	@Override
	protected WomServicesRequestReserveAppointmentInputs getOperationInputs() {
		// Returns a new, empty instance on every call, not the inputs already stored on the
		// consumer.
		WomServicesRequestReserveAppointmentInputs reserveInputs = new WomServicesRequestReserveAppointmentInputs();
		return reserveInputs;
	}
	
	

	public NDDCommonVariables getComm() {
		return comm;
	}

	public void setComm(NDDCommonVariables comm) {
		this.comm = comm;
	}

	public WorkOrderDetails getWoDetails() {
		return woDetails;
	}

	public void setWoDetails(WorkOrderDetails woDetails) {
		this.woDetails = woDetails;
	}
	
	
	public WOMStatus getStatus() {
		return status;
	}

	public void setStatus(WOMStatus status) {
		this.status = status;
	}

}
