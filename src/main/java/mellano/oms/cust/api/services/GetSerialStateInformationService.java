/*
 * Looks up the serial state of exactly one IMEI or ICCID and returns a short status code, plus
 * customer ID and MSISDN when a non-prepaid main item is found. inputMapping validates the request
 * and records any failure in mErrorCode and mErrorDescription. executeImpl reads that flag and
 * picks the IMEI or ICCID path, and those paths fill mStatus, mCustomerId and mMSISDN.
 * outputMapping builds the response from these fields, so it must run after the other two. An
 * ICCID with no usable main item falls back to a resource-details query through the OSS interface.
 */
package mellano.oms.cust.api.services;

import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osact.osswitch.SnCriteria;

import com.mellano.ordering.services.base.BusinessServiceBase;
import com.mellano.services.cust.productstateinformation.GetSerialStateInformationRequest;
import com.mellano.services.cust.productstateinformation.GetSerialStateInformationResponse;
import com.mellano.services.cust.productstateinformation.ResponseFailure;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class GetSerialStateInformationService extends BusinessServiceBase {

	
	/**
	 * Status codes stored in mStatus; every assignment to mStatus uses one of these five
	 * constants.
	 */
	protected final String strD_CN = "D";
	protected final String strP_CN = "P";
	protected final String strA_CN = "A";
	protected final String strPO_CN = "PO";
	protected final String strPA_CN = "PA";

	protected GetSerialStateInformationRequest mRequest;
	protected GetSerialStateInformationResponse mResponse;
	
	protected String mIMEI = null;
	protected String mICCID = null;
	protected String mStatus = null;
	protected String mMSISDN = null;
	protected String mCustomerId = null;
	/**
	 * Non-null means a failure was recorded; executeImpl and outputMapping branch on this field.
	 */
	protected String mErrorCode = null;
	protected String mErrorDescription = null; 
	
	/**
	 * Get the variable mRequest<br>
	 */
	public GetSerialStateInformationRequest getRequest() {
		return mRequest;
	}

	/**
	 * Set the variable mRequest to the value passed in<br>
	 * 
	 * @param iRequest
	 *            the value to set in the variable mRequest
	 */
	public void setRequest(GetSerialStateInformationRequest iRequest) {
		mRequest = iRequest;
	}

	/**
	 * Get the variable mResponse<br>
	 */
	public GetSerialStateInformationResponse getResponse() {
		return mResponse;
	}

	/**
	 * Set the variable mResponse to the value passed in<br>
	 * 
	 * @param iResponse
	 *            the value to set in the variable mResponse
	 */
	public void setResponse(GetSerialStateInformationResponse iResponse) {
		mResponse = iResponse;
	}

	protected void inputMapping() throws Exception {
		IlMessage msg = null;
		// A null request records the error and returns at once, leaving mIMEI and mICCID null.
		if(mRequest == null){
			msg = new IlMessage(1000581, "Request is null");
			IlSession.getSession().getMessageStack().push(msg);
			mErrorCode = msg.getMsgName();
			mErrorDescription= msg.getMsgText();
			return;
		}
		mIMEI = mRequest.getIMEIX9();
		mICCID = mRequest.getICCIDX9();
		// Exactly one identifier must be given. For example, IMEI "" with ICCID null fails here,
		// and both set fails in the next branch. Either way the message is pushed on the session
		// stack and its name and text are kept for the response.
		if(Utils.isNullOrEmpty(mIMEI) && Utils.isNullOrEmpty(mICCID)){
			msg = new IlMessage(1000581, "IMEI and ICCID both can not be null");
			IlSession.getSession().getMessageStack().push(msg);
			mErrorCode = msg.getMsgName();
			mErrorDescription= msg.getMsgText();
		}else if(!Utils.isNullOrEmpty(mIMEI) && !Utils.isNullOrEmpty(mICCID)){
			msg = new IlMessage(1000581, "IMEI and ICCID both can not be populated");
			IlSession.getSession().getMessageStack().push(msg);
			mErrorCode = msg.getMsgName();
			mErrorDescription= msg.getMsgText();
		}		
	}

	/**
	 * Returns errorCN only for input errors. An error recorded later by checkICCIDOnSRM still
	 * returns successCN here and is reported by outputMapping through mErrorCode.
	 */
	protected ErrorCode executeImpl() throws Exception {
		if (mErrorCode != null) {
			return ErrorCode.errorCN;
		}else if(!Utils.isNullOrEmpty(mIMEI)){
			getSerialInformationWithIMEI();
		}else{
			getSerialInformationWithICCID();
		}
		return ErrorCode.successCN;
	}


	protected Object outputMapping() throws Exception {
		ResponseFailure failureDescription = null;
		mResponse = new GetSerialStateInformationResponse();
		// Any recorded error produces a failure-only response with no status, customer or MSISDN.
		if (mErrorCode != null) {
			failureDescription = new ResponseFailure();
			failureDescription.setErrorCodeX9(mErrorCode);
			failureDescription.setErrorDescriptionX9(mErrorDescription);
			mResponse.setResponse_FailureX9(failureDescription);
			return mResponse;
		}
		mResponse.setStatusX9(mStatus);
		mResponse.setCustomerIDX9(mCustomerId);
		mResponse.setMSISDNX9(mMSISDN);
		return mResponse;
	}


	/**
	 * Looks up the main item currently assigned to the IMEI as an "EQIP" service ID. A missing or
	 * prepaid item gives strD_CN with no customer or MSISDN. Otherwise version state AS gives
	 * strP_CN, any final status other than CE gives strPO_CN, and CE gives strD_CN. Both strP_CN
	 * and strPO_CN copy the item's customer ID, and its service ID as the MSISDN.
	 */
	protected void getSerialInformationWithIMEI() {
		ApTechImpl mainItem = null;
		mainItem = ApControllerImpl.getCurrentlyAssignedMainItemByServiceId(
				mIMEI, "EQIP");
		if (mainItem != null && !mainItem.isOfferPrepaid()) {
			if (mainItem.getVersionStateVal() == APStateTP.AS) {
				mStatus = strP_CN;
				mCustomerId = mainItem.getCustomerIdVal();
				mMSISDN = mainItem.getServiceIdVal();
				return;
			} else if (mainItem.getFinalStatusVal() != APStatusTP.CE) {
				mStatus = strPO_CN;
				mCustomerId = mainItem.getCustomerIdVal();
				mMSISDN = mainItem.getServiceIdVal();
				return;
			} else {
				mStatus = strD_CN;
			}
		} else {
			mStatus = strD_CN;
		}
	}

	
	/**
	 * Makes the same decision as the IMEI path using the "SIM" service ID. Each case that gives
	 * strD_CN there instead defers to checkICCIDOnSRM, which sets the status or records an error.
	 */
	protected void getSerialInformationWithICCID() {
		ApTechImpl mainItem = null;
		mainItem = ApControllerImpl.getCurrentlyAssignedMainItemByServiceId(
				mICCID, "SIM");
		if (mainItem != null && !mainItem.isOfferPrepaid()) {
			if (mainItem.getVersionStateVal() == APStateTP.AS) {
				mStatus = strP_CN;
				mCustomerId = mainItem.getCustomerIdVal();
				mMSISDN = mainItem.getServiceIdVal();
				return;
			} else if (mainItem.getFinalStatusVal() != APStatusTP.CE) {
				mStatus = strPO_CN;
				mCustomerId = mainItem.getCustomerIdVal();
				mMSISDN = mainItem.getServiceIdVal();
				return;
			} else {
				checkICCIDOnSRM(mICCID);
				return;
			}
		} else {
			checkICCIDOnSRM(mICCID);
			return;
		}
	}

	/**
	 * Queries resource details for a "SIM" resource whose value is the ICCID. It maps the first
	 * result's status, compared case-insensitively, to a code; for example, "aging" gives strA_CN.
	 * A failed call records message 1000356. An empty result or an unrecognised status records
	 * ICCIDNotInMellanoSystem and leaves mStatus unchanged.
	 */
	protected void checkICCIDOnSRM(String iICCID) {
		SnCriteria criteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);
		DispResourceImpl resourceRequest = (DispResourceImpl) Factory
				.CreateAnon(DispResourceImpl.class);
		List<DispResourceImpl> resourceValuesResponse = new ArrayList<DispResourceImpl>();
		ErrorCode status = null;
		String srmStatus = null;
		IlMessage msg = null;
		
		resourceRequest.setexternalType("SIM");
		resourceRequest.setvalue(iICCID);

		status = OssInterfaceImpl.getOssImplInstance().getResourceDetails(null,
				criteria, resourceRequest, resourceValuesResponse);

		if (status != ErrorCode.successCN) {
			msg = new IlMessage(1000356);
			IlSession.getSession().getMessageStack().push(msg);
			mErrorCode = msg.getMsgName();
			mErrorDescription= msg.getMsgText();
			return;
		} else if (resourceValuesResponse != null && resourceValuesResponse.size() != 0) {
			srmStatus = resourceValuesResponse.get(0).getstatus();
			if ("Reserved".equalsIgnoreCase(srmStatus)) {
				mStatus = strP_CN;
			} else if ("AGING".equalsIgnoreCase(srmStatus)) {
				mStatus = strA_CN;
			} else if ("Pre Activated".equalsIgnoreCase(srmStatus)) {
				mStatus = strPA_CN;
			} else if("Available".equalsIgnoreCase(srmStatus)) {
				mStatus = strD_CN;
			}else{
				msg = new IlMessage(MsgImpl.ICCIDNotInMellanoSystem);
				IlSession.getSession().getMessageStack().push(msg);
				mErrorCode = msg.getMsgName();
				mErrorDescription= msg.getMsgText();
			}
			return;
		}else{
			msg = new IlMessage(MsgImpl.ICCIDNotInMellanoSystem);
			IlSession.getSession().getMessageStack().push(msg);
			mErrorCode = msg.getMsgName();
			mErrorDescription= msg.getMsgText();
			return;
		}
	}
}
