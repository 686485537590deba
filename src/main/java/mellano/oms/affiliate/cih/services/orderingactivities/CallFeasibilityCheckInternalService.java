/*
 * Checks an address through an external feasibility call and records the result in CRM. The input
 * map supplies an address ID, contact ID and customer ID, and a missing contact ID is taken from
 * the customer record. executeImpl first builds the request from the address and the affiliate
 * codes. It then sends the request through ExternalInterfaceAffiliate, validates every product
 * entry in the reply and passes a valid reply to CRM's addFeasibilityCheck with the address and
 * contact IDs. Any failure becomes errorCN with one default message left on the session stack, and
 * outputMapping then returns only validation feedback without product entries.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.osmediation.ExternalInterfaceAffiliate;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityAdditionalAttributes;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityAddressDetails;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityAffiliateInformation;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckRequest;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckRequestInternal;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckResponse;
import com.mellano.cih.services.orderingactivities.lib.ProductFeasibilityResponse;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBResponse;

import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class CallFeasibilityCheckInternalService extends CihStatelessServiceBase {
	/**
	 * The three IDs are filled by inputMapping and read later by createFeasibilityWSRequest
	 * (address) and addFeasibilityResponseToCRM (address and contact).
	 */
	protected String addressID ;
	protected String contactID ;
	protected String customerID ;
	
	
	public String getAddressID() {
		return addressID;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	public String getContactID() {
		return contactID;
	}

	public void setContactID(String contactID) {
		this.contactID = contactID;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	/**
	 * Raw key/value input; inputMapping reads only the keys "AddressID", "contactID" and
	 * "customerID".
	 */
	protected Map<String,String> feasibilityInput;
	public Map<String,String> getFeasibilityInput() {
		return feasibilityInput;
	}

	public void setFeasibilityInput(Map<String,String> feasiblityInput) {
		this.feasibilityInput = feasiblityInput;
	}

	/**
	 * Holds the external reply once executeImpl accepts it; outputMapping returns it, or a new
	 * empty instance on error.
	 */
	protected FeasibilityCheckResponse feasibilityCheckResponse;
	public FeasibilityCheckResponse getFeasibilityCheckResponse() {
		return feasibilityCheckResponse;
	}

	public void setFeasibilityCheckResponse(
			FeasibilityCheckResponse feasibilityCheckResponse) {
		this.feasibilityCheckResponse = feasibilityCheckResponse;
	}

	//Request object
	protected FeasibilityCheckRequest feasibilityRequest;
	
	private static final Log LOG_CN = LogManagerFactory.get().find(CallFeasibilityCheckInternalService.class);

	protected void inputMapping() throws CihBaseException {
		// Keys are case-sensitive: "AddressID" starts with a capital, the other two do not, and a
		// missing key gives null.
		addressID = feasibilityInput.get("AddressID");
		contactID = feasibilityInput.get("contactID");
		customerID = feasibilityInput.get("customerID");
		// If the customer lookup also returns null, contactID stays null and is sent to CRM as
		// null.
		if(null == contactID){
			//No contact id in the input, take it from the customer
			 MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerID);
			 if(null != customer){
				 this.setContactID(customer.getcontactVal().getContactIdVal());
			 }
		}
	}
	/**
	 * Runs request building, the external call, validation and the CRM write in that order, and
	 * each step runs only if the ones before it succeeded.
	 */
	protected ErrorCode executeImpl() {
		ErrorCode status = ErrorCode.successCN;
		try {
			createFeasibilityWSRequest();
			AnyObjectHolder output = new AnyObjectHolder();
			// The external call returns a status, and the reply object comes back through the
			// output holder.
			status = ExternalInterfaceAffiliate.getExternalInterfaceAffiliate().feasibilityCheck(feasibilityRequest, output);
			LOG_CN.info("CallFeasibilityCheckInternalService.executeImpl() :: Response Object Type: "+output.value.getClass().getName());
			// The reply is accepted only when the status is successCN and the holder carries a
			// FeasibilityCheckResponse.
			if(status == ErrorCode.successCN && output.value instanceof FeasibilityCheckResponse){
				this.feasibilityCheckResponse =(FeasibilityCheckResponse)output.value;
				status = validateFeasibilityResponse();
				// The CRM write runs only after validation passes; otherwise the validation error
				// status is kept.
				status = (ErrorCode.successCN == status) ? addFeasibilityResponseToCRM() : status;
			}
			// Also covers a successful status with a reply of another type. For example, successCN
			// with a different object in output.value still ends as errorCN.
			if(status != ErrorCode.successCN || !(output.value instanceof FeasibilityCheckResponse)){
				status = ErrorCode.errorCN;
				// The message stack is cleared first, so a CRM free-text error pushed by
				// checkForCrmErrorOutput is replaced by the default message.
				throwDefaultErrorMsg();
			}
		} catch (Exception e) {
			LOG_CN.error("Error occured in CallFeasibilityCheckInternalService.executeImpl()");
			status = ErrorCode.errorCN;
			throwDefaultErrorMsg();
		}
		return status;
	}
	
	/**
	 * Returns errorCN when the reply is null or has no product entries, when any product lacks
	 * technology, product or priority, or when any additional attribute lacks a name or value. The
	 * first failure found ends the check. For example, with two products where the second has an
	 * empty priority, the first product's attributes are checked and the method then returns
	 * errorCN.
	 */
	private ErrorCode validateFeasibilityResponse(){
		if(
				null != feasibilityCheckResponse
				&& feasibilityCheckResponse.getProductFeasibilityResponseX11().length > 0
				){
			for(ProductFeasibilityResponse productFeasibilityResponse :feasibilityCheckResponse.getProductFeasibilityResponseX11()){
				if(StringUtil.isEmptyOrNull(productFeasibilityResponse.getTechnologyX11())
						|| StringUtil.isEmptyOrNull(productFeasibilityResponse.getProductX11())
						|| StringUtil.isEmptyOrNull(productFeasibilityResponse.getPriorityX11())
						){
					LOG_CN.error("CallFeasibilityCheckInternalService.validateFeasibilityResponse()::  Either Technology / Product / Priority is NULL in Response");
					return ErrorCode.errorCN;
				}
				// Each product's additional attributes are checked before moving on to the next
				// product.
				for(FeasibilityAdditionalAttributes flexAttributes: productFeasibilityResponse.getFeasibilityAdditionalAttributesX11()){
					if(StringUtil.isEmptyOrNull(flexAttributes.getAttributeX11()) || StringUtil.isEmptyOrNull(flexAttributes.getValueX11()))
					{
						LOG_CN.error("CallFeasibilityCheckInternalService.validateFeasibilityResponse()::  Either Attribute / Value of AdditionalAttributes is NULL in Response");
						return ErrorCode.errorCN;
					}	
				}
			}
		}else{
			// Reached for a null reply or an empty product array.
			return ErrorCode.errorCN;	
		}
		return ErrorCode.successCN;
	}

	/**
	 * Builds the FeasibilityCheckRequest from the address and the affiliate information,
	 * which is then passed to the external call  
	 * @throws CihBaseException if the address ID is not valid
	 */
	private void createFeasibilityWSRequest() throws CihBaseException {
		
		//retrieve address object
		AddressImpl address = (AddressImpl) AddressImpl.getAddressById(addressID, false);
		// An unknown address ID ends request building here, and executeImpl turns the exception
		// into errorCN.
		if (address == null)
			throw new CihBaseException("Address ID passed in Input is not valid");

		//Perform mapping of address block		
		//Initialize the FeasibilityAddressDetails block element
		FeasibilityAddressDetails addressDetails = (FeasibilityAddressDetails) Factory.CreateAnon(FeasibilityAddressDetails.class);
		try {
			// Copies address fields into the request's address block using the named DataMap, in
			// the business-to-intermediate direction.
			Utils.mapExternalDataMap(DataMap.find("AddressImpl_FeasibilityAddressDetails"), address,
					addressDetails, Direction.bizToIntermediateCN);
		} catch (DataMapException e) {
			// A mapping failure is logged and stops the request from being built and sent.
			LOG_CN.error("CallFeasibilityCheckInternalService::executeImpl::DataMapException caught", e);
			throw new CihBaseException("Address mapping for the feasibility request failed");
		}

		//set address in internal block
		FeasibilityCheckRequestInternal internalReq = (FeasibilityCheckRequestInternal)Factory.CreateAnon(FeasibilityCheckRequestInternal.class);
		internalReq.setFeasibilityAddressDetailsX11(addressDetails);
		
		//Map AffiliateInformation block
		FeasibilityAffiliateInformation affiliateInfo = (FeasibilityAffiliateInformation)Factory.CreateAnon(FeasibilityAffiliateInformation.class);
		// Affiliate and market codes come from the ActivityServicesImpl instance, not from the
		// input map.
		affiliateInfo.setAffiliateX11(ActivityServicesImpl.getInst().getAffiliateCode());
		affiliateInfo.setMarketX11(ActivityServicesImpl.getInst().getAffiliateMarketCode());

		//Set Feasibility Request Object
		feasibilityRequest = (FeasibilityCheckRequest)Factory.CreateAnon(FeasibilityCheckRequest.class);
		feasibilityRequest.setFeasibilityAffiliateInformationX11(affiliateInfo);
		feasibilityRequest.setFeasibilityCheckRequestInternalX11(internalReq);
	}
	
	
	/**
	 * Fills the message stack with the Default error message
	 */
	protected void throwDefaultErrorMsg() {
		IlSession.getSession().getMessageStack().clear();
		IlMessage msg = new IlMessage(MsgImpl.FEASIBILITY_TIMEOUT_MESSAGE);
		IlSession.getSession().getMessageStack().push(msg);
	}
	
	/**
	 * Relies on the error code set after executeImpl; on success the accepted reply is returned
	 * unchanged.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		    if (getErrorCode().equals(ErrorCode.errorCN)){
			if(feasibilityCheckResponse == null){
				feasibilityCheckResponse=new FeasibilityCheckResponse();
				}
			// in case of an error return only the error messages
			feasibilityCheckResponse.setValidationFeedbackX11(getValidationFeedback());
			// Product entries are dropped on error so that callers never receive a partially
			// validated result.
			feasibilityCheckResponse.setProductFeasibilityResponseX11(null);
		    }
		
		return feasibilityCheckResponse;
	}

	/**
	 * Maps the accepted reply into a CRM EJB request and adds the address and contact IDs. A
	 * successful call is then checked against the status inside the CRM response.
	 */
	protected ErrorCode addFeasibilityResponseToCRM(){
		ErrorCode status = ErrorCode.successCN;
		try{
			AnyObjectHolder output = new AnyObjectHolder();
			XFeasibilityCheckEJBRequest addFeasibilityCheckReq = (XFeasibilityCheckEJBRequest)Factory.CreateAnon(XFeasibilityCheckEJBRequest.class);
			Utils.mapExternalDataMap(DataMap.find("FeasibilityCheckResponse_XFeasibilityCheckEJBRequest"), feasibilityCheckResponse, addFeasibilityCheckReq, Direction.bizToIntermediateCN);
			// The IDs are set after the DataMap copy, so they override anything the mapping put in
			// these fields.
			addFeasibilityCheckReq.setAddressIDX2(addressID);
			addFeasibilityCheckReq.setContactIDX2(contactID);
			status = CrmInterfaceImpl.getCrmInstanceImpl().addFeasibilityCheck(addFeasibilityCheckReq, output);
			if(status == ErrorCode.successCN){
				status = checkForCrmErrorOutput((XFeasibilityCheckEJBResponse)output.value);
			}
		}catch(DataMapException e){
			LOG_CN.error("CallFeasibilityCheckInternalService::addFeasibilityResponseToCRM::DataMapException caught", e);
			status = ErrorCode.errorCN;		
		}
		return status;
	}
	
	protected ErrorCode checkForCrmErrorOutput(XFeasibilityCheckEJBResponse addFeasibilityRes){
		// Any non-zero CRM status counts as failure, and the CRM error reason is put into a
		// free-text message.
		if(addFeasibilityRes.getStatusX2() != 0){
			String errorMessage = "An error occured in addFeasibilityCheck. Exception Description -->"+addFeasibilityRes.getErrorReasonMessageX2();
			IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;		
		}
		return ErrorCode.successCN;		
	}
}
