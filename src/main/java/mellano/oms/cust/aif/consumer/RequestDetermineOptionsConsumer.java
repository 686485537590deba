package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.nform.NFORMInfo;
import mellano.oms.cust.nform.OrderActionOptions;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.appointment.WomServicesDetermineOptionsInputs;
import com.mellano.services.cust.appointment.WomServicesDetermineOptionsResults;

import java.util.List;

/**
 * Consumer for DetermineOptions. workNFORMInfo is the input; status and orderActionOptions are the
 * output. They are held as plain fields that this class does not move to or from the operation.
 */
public class RequestDetermineOptionsConsumer extends
		ExtOperationBase<WomServicesDetermineOptionsInputs, WomServicesDetermineOptionsResults> {

	/**
	 * The operation name: DetermineOptions
	 */
	public static final String operationName = "com.mellano.services.cust.appointment.WomServices.DetermineOptions";

	/**
	 * Request Determine Options Parameter Fields
	 */
	private NFORMInfo workNFORMInfo; //input object

	private WOMStatus status;

	private List<OrderActionOptions> orderActionOptions; //output Object

	/**
	 * Creates the consumer through the factory and sets a fresh empty inputs object before
	 * returning it.
	 */
	public static RequestDetermineOptionsConsumer createAndInit() {
		RequestDetermineOptionsConsumer reserveConsumer = (RequestDetermineOptionsConsumer) Factory
				.CreateAnon(RequestDetermineOptionsConsumer.class);
		reserveConsumer.setInput();
		return reserveConsumer;
	}

	/**
	 * Equal to operationName, including the capital D. Keep both literals in step.
	 */
	protected String getOperationName() {
		return "com.mellano.services.cust.appointment.WomServices.DetermineOptions";
	}

	protected void setInput() {
		// Each call replaces the inputs with a new empty object from getOperationInputs.
		WomServicesDetermineOptionsInputs reserveInputs = this
				.getOperationInputs();
		setOperationInputs(reserveInputs);
	}

	@Override
	protected WomServicesDetermineOptionsInputs getOperationInputs() {
		WomServicesDetermineOptionsInputs reserveInputs = new WomServicesDetermineOptionsInputs();
		return reserveInputs;
	}

	/**
	 * This method returns the workNFORMInfo.
	 * @return the workNFORMInfo
	 */
	public NFORMInfo getWorkNFORMInfo() {
		return workNFORMInfo;
	}

	/**
	 * This method sets the workNFORMInfo.
	 * @param workNFORMInfo the workNFORMInfo to set
	 */
	public void setWorkNFORMInfo(NFORMInfo workNFORMInfo) {
		this.workNFORMInfo = workNFORMInfo;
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
	 * This method returns the orderActionOptions.
	 * @return the orderActionOptions
	 */
	public List<OrderActionOptions> getOrderActionOptions() {
		return orderActionOptions;
	}

	/**
	 * This method sets the orderActionOptions.
	 * @param orderActionOptions the orderActionOptions to set
	 */
	public void setOrderActionOptions(List<OrderActionOptions> orderActionOptions) {
		// Keeps the caller's list by reference. Null is allowed.
		this.orderActionOptions = orderActionOptions;
	}

}
