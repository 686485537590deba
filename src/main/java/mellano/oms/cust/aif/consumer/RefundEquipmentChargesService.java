package mellano.oms.cust.aif.consumer;

import mellano.ar.datalayer.datatypes.AR7CeaseOrderActionIdInputDt;
import mellano.ar.datalayer.datatypes.AR7CeaseOrderActionIdResponseDt;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.ARServicesDomain.CreditServicesL7CeaseOrderActionIdInputs;
import com.mellano.services.cust.ARServicesDomain.CreditServicesL7CeaseOrderActionIdResults;

/**
 * Consumer for l7CeaseOrderActionId. Unlike the other consumers, it caches its inputs object. It
 * also carries refund outcome fields that callers set, not this class.
 */
public class RefundEquipmentChargesService
		extends
		ExtOperationBase<CreditServicesL7CeaseOrderActionIdInputs, CreditServicesL7CeaseOrderActionIdResults> {

	/**
	 * The operation name: l7CeaseOrderActionId
	 */
	public static final String operationName = "com.mellano.services.cust.ARServicesDomain.CreditServices.l7CeaseOrderActionId";

	/**
	 * Global object for logging
	 */
	private static final Log log = LogManagerFactory.get().find(
			RefundEquipmentChargesService.class);

	/**
	 * These fields are package-private, so classes in this package can read and write them without
	 * the accessors.
	 */
	AR7CeaseOrderActionIdInputDt[] ceaseOrderActionRequest;
	AR7CeaseOrderActionIdResponseDt[] ceaseOrderActionResponse;
	String mOrderActionId;
	/**
	 * This is a boxed Boolean that starts null. Unboxing it before the setter has run throws
	 * NullPointerException.
	 */
	Boolean mIsRefundSuccessful;
	String mErrorString;

	public Boolean getmIsRefundSuccessful() {
		return mIsRefundSuccessful;
	}

	public void setmIsRefundSuccessful(Boolean mIsRefundSuccessful) {
		this.mIsRefundSuccessful = mIsRefundSuccessful;
	}

	public String getmErrorString() {
		return mErrorString;
	}

	public void setmErrorString(String mErrorString) {
		this.mErrorString = mErrorString;
	}

	public String getmOrderActionId() {
		return mOrderActionId;
	}

	public void setmOrderActionId(String mOrderActionId) {
		this.mOrderActionId = mOrderActionId;
	}

	/**
	 * Gets the ceaseOrderActionRequest.
	 * 
	 * @return AR7CeaseOrderActionIdInputDt[]
	 */
	public AR7CeaseOrderActionIdInputDt[] getCeaseOrderActionRequest() {
		return ceaseOrderActionRequest;
	}

	/**
	 * Sets the ceaseOrderActionRequest.
	 * 
	 * @param ceaseOrderActionRequest
	 *            the AR7CeaseOrderActionIdInputDt[] to set
	 */
	public void setCeaseOrderActionRequest(
			AR7CeaseOrderActionIdInputDt[] ceaseOrderActionRequest) {
		this.ceaseOrderActionRequest = ceaseOrderActionRequest;
	}

	/**
	 * Gets the ceaseOrderActionResponse.
	 * 
	 * @return AR7CeaseOrderActionIdResponseDt[]
	 */
	public AR7CeaseOrderActionIdResponseDt[] getCeaseOrderActionResponse() {
		return ceaseOrderActionResponse;
	}

	/**
	 * Sets the ceaseOrderActionResponse.
	 * 
	 * @param ceaseOrderActionResponse
	 *            the AR7CeaseOrderActionIdResponseDt[] to set
	 */
	public void setCeaseOrderActionResponse(
			AR7CeaseOrderActionIdResponseDt[] ceaseOrderActionResponse) {
		this.ceaseOrderActionResponse = ceaseOrderActionResponse;
	}

	/**
	 * 
	 * This method will create an instance of the current class and call set
	 * input method.
	 * 
	 * @returns RefundEquipmentChargesService
	 * 
	 */
	public static RefundEquipmentChargesService createAndInit() {
		RefundEquipmentChargesService ceaseOrderActionId = (RefundEquipmentChargesService) Factory
				.CreateAnon(RefundEquipmentChargesService.class);
		ceaseOrderActionId.setInput();
		return ceaseOrderActionId;
	}

	/**
	 * 
	 * This method will return operation name
	 * 
	 * @returns the operation name
	 * 
	 */
	protected String getOperationName() {
		return "com.mellano.services.cust.ARServicesDomain.CreditServices.l7CeaseOrderActionId";
	}

	/**
	 * This method will set the input parameters
	 */
	protected void setInput() {
		CreditServicesL7CeaseOrderActionIdInputs input = this
				.getOperationInputs();
		setOperationInputs(input);
	}

	/**
	 * Returns the operation inputs, creating them on first use.
	 * 
	 * @returns input parameters as an object
	 */

	@Override
	protected CreditServicesL7CeaseOrderActionIdInputs getOperationInputs() {

		// The inputs object is created once and reused. setInput and later calls all work on the
		// same object, so values put in it survive.
		if (operationInputs == null) {
			operationInputs = new CreditServicesL7CeaseOrderActionIdInputs();
		}
		return (CreditServicesL7CeaseOrderActionIdInputs) operationInputs;
	}

	/**
	 * This method to set order action id
	 */
	public void setData(String orderActionId) {

		// A null id is ignored and the previous id is kept, so this method cannot clear it.
		// setmOrderActionId(null) does that.
		if (null != orderActionId) {

			setmOrderActionId(orderActionId);
		}
	}

	/**
	 * 
	 * This method is to return AIF results
	 * 
	 * @returns the operation results
	 * 
	 */
	@Override
	public CreditServicesL7CeaseOrderActionIdResults getOperationResults() {
		// A result of any other type throws ClassCastException here. A null result is returned as
		// null.
		return (CreditServicesL7CeaseOrderActionIdResults) this.operationResults;
	}

}
