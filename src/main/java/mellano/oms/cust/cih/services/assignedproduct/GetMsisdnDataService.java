/*
 * Looks up customer data for an MSISDN in two steps. First the number is validated, which yields
 * the assigned product ID; then the customer details are fetched by that ID. executeImpl runs the
 * second step only when the first succeeds. outputMapping always builds output from whatever
 * fields were set, so on failure the customer fields are null while the validation return code is
 * still passed back.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.api.services.GetCustomerDetailsByMsisdn;
import mellano.oms.cust.api.services.VerifyMsisdnValidity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.assignedproduct.lib.GetMsisdnDataInput;
import com.mellano.cih.services.assignedproduct.lib.GetMsisdnDataOutput;

public class GetMsisdnDataService extends CihStatelessServiceBase {

	private GetMsisdnDataInput getMsisdnDataInput;
	private GetMsisdnDataOutput getMsisdnDataOutput;
	private String msisdnNumber;
	private String customerID;
	private String customerName;
	private String offerName;
	/**
	 * Set from validation whether or not it succeeds, so a failure still reports its code.
	 */
	private String returnMessageCode;
	private String apId;

	protected void inputMapping() throws CihBaseException {
		// getMsisdnDataInput must be set before this runs, or a NullPointerException is thrown.
		msisdnNumber = getMsisdnDataInput.getMsisdnNumberX9();
	}

	protected ErrorCode executeImpl() throws CihBaseException {

		ErrorCode result = validateMsisdn();

		if (result == ErrorCode.successCN)
			result = getCustomerDetails();

		return result;
	}
	
	protected ErrorCode getCustomerDetails(){
		GetCustomerDetailsByMsisdn getCustomerDetailsByMsisdnService = (GetCustomerDetailsByMsisdn)
				Factory.create(GetCustomerDetailsByMsisdn.class);
		
		// apId comes from validateMsisdn, and this method is reached from executeImpl only after
		// that call has succeeded.
		getCustomerDetailsByMsisdnService.setApId(apId);
		ErrorCode result = getCustomerDetailsByMsisdnService.execute();
		if (result == ErrorCode.successCN) {
			customerID = getCustomerDetailsByMsisdnService.getCustomerId();
			customerName = getCustomerDetailsByMsisdnService.getCustomerName();
			offerName = getCustomerDetailsByMsisdnService.getOfferName();

		}

		return result;
		
	}

	protected ErrorCode validateMsisdn(){

		VerifyMsisdnValidity verifyMsisdnValidityService = (VerifyMsisdnValidity)Factory.create(VerifyMsisdnValidity.class);
		verifyMsisdnValidityService.setMsisdnToVerify(msisdnNumber);
		ErrorCode result = verifyMsisdnValidityService.execute();
		// The return code is read before the result is checked, so it is available for both
		// outcomes.
		returnMessageCode = verifyMsisdnValidityService.getReturnCode();
		if (result == ErrorCode.successCN) 
			apId = verifyMsisdnValidityService.getApId();

		return result;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {

		// A new output object is built on every call, and customer ID, name and offer name stay
		// null unless both steps succeeded.
		getMsisdnDataOutput = new GetMsisdnDataOutput();
		getMsisdnDataOutput.setCustomerIDX9(customerID);
		getMsisdnDataOutput.setCustomerNameX9(customerName);
		getMsisdnDataOutput.setOfferNameX9(offerName);
		getMsisdnDataOutput.setReturnMessageCodeX9(returnMessageCode);
		return getMsisdnDataOutput;
	}

	public GetMsisdnDataInput getGetMsisdnDataInput() {
		return getMsisdnDataInput;
	}

	public void setGetMsisdnDataInput(GetMsisdnDataInput getMsisdnDataInput) {
		this.getMsisdnDataInput = getMsisdnDataInput;
	}

	public GetMsisdnDataOutput getGetMsisdnDataOutput() {
		return getMsisdnDataOutput;
	}

	public void setGetMsisdnDataOutput(GetMsisdnDataOutput getMsisdnDataOutput) {
		this.getMsisdnDataOutput = getMsisdnDataOutput;
	}

}
