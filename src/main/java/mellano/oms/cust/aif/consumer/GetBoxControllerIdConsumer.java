package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.ppvdomain.IGetBoxControllerIdIGetBoxControllerIdInputs;
import com.mellano.services.cust.ppvdomain.IGetBoxControllerIdIGetBoxControllerIdResults;

/**
 * 
 * This class is to call getBoxControllerId service.
 * createAndInit will return the class object with input set.
 */
public class GetBoxControllerIdConsumer extends
		ExtOperationBase
		<IGetBoxControllerIdIGetBoxControllerIdInputs, IGetBoxControllerIdIGetBoxControllerIdResults> {

	/**
	 * This operation is to Denote Service operation name
	 */
	public final static String operationName = "com.mellano.services.cust.ppvdomain.IGetBoxControllerId.IGetBoxControllerId";
	
	/**
	 * These three values are held on the consumer itself, apart from the operation inputs object.
	 */
	private String customerId;
	
	private String customerServiceAddressId;
	
	private String boxControllerId;
	



	/**
	 * This returns a GetBoxControllerIdConsumer object
	 * Input is has been set to the object
	 */
	public static GetBoxControllerIdConsumer createAndInit() {
		
		// The cast assumes Factory.CreateAnon returns an instance of this class for this class
		// key. setInput must run before the object is returned, so the inputs exist.
		GetBoxControllerIdConsumer  getBoxControllerId  = (GetBoxControllerIdConsumer)Factory
				.CreateAnon(GetBoxControllerIdConsumer.class);
		getBoxControllerId.setInput();
		return getBoxControllerId;
	}

	/**
	 * This operation is to get operation Name of Consumer
	 */
	protected String getOperationName() {
		return operationName;
	}

	/**
	 * This operation is to set Input object to class
	 */
	protected void setInput() {
		// Each call creates a fresh inputs object, so calling setInput again drops any values set
		// on the previous one.
		IGetBoxControllerIdIGetBoxControllerIdInputs getBoxControllerIdInputs =  getOperationInputs();
		setOperationInputs(getBoxControllerIdInputs);
		
	}

	/**
	 * @return the Object of Input cass
	 */
	@Override
	protected IGetBoxControllerIdIGetBoxControllerIdInputs getOperationInputs() {
		// Nothing is cached here: every call returns a new instance.
		IGetBoxControllerIdIGetBoxControllerIdInputs getBoxControllerIdInputs =  new IGetBoxControllerIdIGetBoxControllerIdInputs();
		return getBoxControllerIdInputs;
	}

	
	/**
	 * @return customerId
	 */
	public String getCustomerId() {
		return customerId;
	}

	
	/**
	 * @param custId
	 */
	public void setCustomerId(String custId) {
		this.customerId = custId;
	}

	/**
	 * @return customerServiceAddressId
	 */	
	public String getCustomerServiceAddressId() {
		return customerServiceAddressId;
	}

	/**
	 * @param custServiceAddressId
	 */
	public void setCustomerServiceAddressId(String custServiceAddressId) {
		this.customerServiceAddressId = custServiceAddressId;
	}

	
	
	/**
	 * @return BoxControllerId
	 */
	public String getBoxControllerId() {
		return boxControllerId;
	}
	
	/**
	 * @param bci
	 */
	public void setBoxControllerId(String bci) {
		this.boxControllerId = bci;
	}
	
}
