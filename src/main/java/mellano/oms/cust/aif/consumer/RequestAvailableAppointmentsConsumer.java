package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.ndd.DateTimeSlotEntity;
import mellano.oms.cust.ndd.NDDCommonVariables;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.appointment.WomServicesRequestAvailableAppointmentsInputs;
import com.mellano.services.cust.appointment.WomServicesRequestAvailableAppointmentsResults;

import java.util.List;

/**
 * Consumer for requestAvailableAppointments. woDetails is the input side; status and times are the
 * output side. This class moves none of them into or out of the operation.
 */
public class RequestAvailableAppointmentsConsumer
		extends
		ExtOperationBase<WomServicesRequestAvailableAppointmentsInputs, WomServicesRequestAvailableAppointmentsResults> {

	/**
	 * The operation name: requestAvailableAppointments
	 */
	public static final String operationName = "com.mellano.services.cust.appointment.WomServices.requestAvailableAppointments";

	/**
	 * Request Available Appointment Fields
	 */
	private WorkOrderDetails woDetails; //input object

	/**
	 * Starts null until a caller sets it. No method here fills it from the operation results.
	 */
	private WOMStatus status; //output Object

	private List<DateTimeSlotEntity> times;
	
	private NDDCommonVariables comm;

	public static RequestAvailableAppointmentsConsumer createAndInit() {
		RequestAvailableAppointmentsConsumer avilableConsumer = (RequestAvailableAppointmentsConsumer) Factory
				.CreateAnon(RequestAvailableAppointmentsConsumer.class);
		avilableConsumer.setInput();
		return avilableConsumer;
	}

	/**
	 * Same text as operationName in a separate literal. Keep the two equal.
	 */
	protected String getOperationName() {
		return "com.mellano.services.cust.appointment.WomServices.requestAvailableAppointments";
	}

	/**
	 * getOperationInputs builds a new object on each call, so this resets the inputs to empty.
	 */
	protected void setInput() {
		WomServicesRequestAvailableAppointmentsInputs avialInputs = this
				.getOperationInputs();
		setOperationInputs(avialInputs);
	}

	/**
	 * Creates a new, empty inputs object for this operation.
	 */
	@Override
	protected WomServicesRequestAvailableAppointmentsInputs getOperationInputs() {
		WomServicesRequestAvailableAppointmentsInputs avialInputs = new WomServicesRequestAvailableAppointmentsInputs();
		return avialInputs;
	}

	/**
	 * This method returns the comm.
	 * @return the comm
	 */
	public NDDCommonVariables getComm() {
		return comm;
	}

	/**
	 * This method sets the comm.
	 * @param comm the comm to set
	 */
	public void setComm(NDDCommonVariables comm) {
		this.comm = comm;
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

	/**
	 * This method returns the times.
	 * @return the times
	 */
	public List<DateTimeSlotEntity> getTimes() {
		return times;
	}

	/**
	 * This method sets the times.
	 * @param times the times to set
	 */
	public void setTimes(List<DateTimeSlotEntity> times) {
		// Keeps the caller's list, not a copy. Null is stored as given.
		this.times = times;
	}
}
