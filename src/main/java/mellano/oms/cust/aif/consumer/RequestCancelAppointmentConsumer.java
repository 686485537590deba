package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.appointment.WomServicesRequestCancelAppointmentInputs;
import com.mellano.services.cust.appointment.WomServicesRequestCancelAppointmentResults;

/**
 * Consumer for requestCancelAppointment. woDetails is the input and status the output. Both are
 * plain holders that this class neither passes to the operation nor reads from it.
 */
public class RequestCancelAppointmentConsumer extends
		ExtOperationBase<WomServicesRequestCancelAppointmentInputs, WomServicesRequestCancelAppointmentResults> {

	/**
	 * The operation name: requestCancelAppointment
	 */
	public static final String operationName = "com.mellano.services.cust.appointment.WomServices.requestCancelAppointment";

	/**
	 * Request cancel Appointment parameter fields
	 */
	private WorkOrderDetails woDetails; //input object

	/**
	 * Null until a caller sets it.
	 */
	private WOMStatus status; //output Object

	public static RequestCancelAppointmentConsumer createAndInit() {
		RequestCancelAppointmentConsumer cancelConsumer = (RequestCancelAppointmentConsumer) Factory
				.CreateAnon(RequestCancelAppointmentConsumer.class);
		cancelConsumer.setInput();
		return cancelConsumer;
	}

	/**
	 * Same text as operationName. The literals are separate, so change both together.
	 */
	protected String getOperationName() {
		return "com.mellano.services.cust.appointment.WomServices.requestCancelAppointment";
	}

	/**
	 * Each call stores a fresh empty inputs object, replacing any inputs filled in earlier.
	 */
	protected void setInput() {
		WomServicesRequestCancelAppointmentInputs icancelInputs = this
				.getOperationInputs();
		setOperationInputs(icancelInputs);
	}

	/**
	 * Creates a new, empty inputs object for this operation.
	 */
	@Override
	protected WomServicesRequestCancelAppointmentInputs getOperationInputs() {
		WomServicesRequestCancelAppointmentInputs icancelInputs = new WomServicesRequestCancelAppointmentInputs();
		return icancelInputs;
	}

	/**
	 * This method returns the woDetails.
	 * @return the woDetails
	 */
	public WorkOrderDetails getWoDetails() {
		return woDetails;
	}

	/**
	 * This method sets the woDetails.
	 * @param woDetails the woDetails to set
	 */
	public void setWoDetails(WorkOrderDetails woDetails) {
		this.woDetails = woDetails;
	}

	/**
	 * This method returns the status.
	 * @return the status
	 */
	public WOMStatus getStatus() {
		return status;
	}

	/**
	 * This method sets the status.
	 * @param status the status to set
	 */
	public void setStatus(WOMStatus status) {
		this.status = status;
	}

}
