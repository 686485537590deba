package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.ndd.NDDCommonVariables;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.appointment.WomServicesRequestDetermineBestWFInputs;
import com.mellano.services.cust.appointment.WomServicesRequestDetermineBestWFResults;

import java.util.List;

/**
 * Consumer for requestDetermineBestWF. inWorkOrders and comm are the input side; outWorkOrders and
 * status are the output side. All are held here, and this class does not link them to the
 * operation.
 */
public class RequestDetermineBestWFConsumer
		extends
		ExtOperationBase<WomServicesRequestDetermineBestWFInputs, WomServicesRequestDetermineBestWFResults> {

	/**
	 * The operation name: requestDetermineBestWF
	 */
	public static final String operationName = "com.mellano.services.cust.appointment.WomServices.requestDetermineBestWF";

	/**
	 * Request Determine best WF Parameter fields
	 */
	private List<WorkOrderDetails> inWorkOrders; //input object

	private NDDCommonVariables comm;

	private List<WorkOrderDetails> outWorkOrders; //output Object

	private WOMStatus status;

	public static RequestDetermineBestWFConsumer createAndInit() {
		RequestDetermineBestWFConsumer bwfConsumer = (RequestDetermineBestWFConsumer) Factory
				.CreateAnon(RequestDetermineBestWFConsumer.class);
		bwfConsumer.setInput();
		return bwfConsumer;
	}

	/**
	 * Matches operationName only because the two literals are equal. Edit them together.
	 */
	protected String getOperationName() {
		return "com.mellano.services.cust.appointment.WomServices.requestDetermineBestWF";
	}

	/**
	 * getOperationInputs returns a new object every time, so calling this again clears inputs
	 * already set.
	 */
	protected void setInput() {
		WomServicesRequestDetermineBestWFInputs bwfInputs = this
				.getOperationInputs();
		setOperationInputs(bwfInputs);
	}

	@Override
	protected WomServicesRequestDetermineBestWFInputs getOperationInputs() {
		WomServicesRequestDetermineBestWFInputs bwfInputs = new WomServicesRequestDetermineBestWFInputs();
		return bwfInputs;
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
	 * This method returns the inWorkOrders.
	 * @return the inWorkOrders
	 */
	public List<WorkOrderDetails> getInWorkOrders() {
		return inWorkOrders;
	}

	/**
	 * This method sets the inWorkOrders.
	 * @param inWorkOrders the inWorkOrders to set
	 */
	public void setInWorkOrders(List<WorkOrderDetails> inWorkOrders) {
		// Stores the caller's list, not a copy, so changes made to it afterwards show here.
		this.inWorkOrders = inWorkOrders;
	}

	/**
	 * This method returns the outWorkOrders.
	 * @return the outWorkOrders
	 */
	public List<WorkOrderDetails> getOutWorkOrders() {
		return outWorkOrders;
	}

	/**
	 * This method sets the outWorkOrders.
	 * @param outWorkOrders the outWorkOrders to set
	 */
	public void setOutWorkOrders(List<WorkOrderDetails> outWorkOrders) {
		// The same holds for the output list. Null is stored as given.
		this.outWorkOrders = outWorkOrders;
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
