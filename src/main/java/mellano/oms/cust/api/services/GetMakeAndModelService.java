/*
 * Answers a make-and-model query over the handsets the customer owns: with no make it returns all
 * makes, and with a make it returns that make's models. inputMapping takes the make from the
 * request when present, and executeImpl only checks that the ordering context carries a locale
 * string. outputMapping builds the response from UtilsImpl's make-to-models map. A failure found
 * in validation is kept in mErrorMsg and turned into a ResponseFailure when outputMapping runs.
 */
package mellano.oms.cust.api.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.Utils;

import com.mellano.ordering.services.base.BusinessServiceBase;
import com.mellano.services.cust.wapservices.GetMakeAndModelRequest;
import com.mellano.services.cust.wapservices.GetMakeAndModelResponse;
import com.mellano.services.cust.wapservices.ResponseFailure;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

public class GetMakeAndModelService extends BusinessServiceBase{
	private static Log _log = LogManagerFactory.get().find(GetMakeAndModelService.class);

	private GetMakeAndModelRequest mRequest;
	private GetMakeAndModelResponse mResponse;
	/**
	 * Set by validateInput or by the int overload of createResponseFailureMessage; any non-null
	 * value makes outputMapping return a failure.
	 */
	protected IlMessage mErrorMsg = null;
	protected WAPServices mWapServices = null;
	/**
	 * Stays null when the request or its make is missing or empty, which selects the all-makes
	 * answer.
	 */
	protected String mMake = null;

	public GetMakeAndModelRequest getRequest() {
		return mRequest;
	}
	
	/**
	 * @param iRequest Set the request
	 */
	public void setRequest(GetMakeAndModelRequest iRequest) {
		this.mRequest = iRequest;
	}

	/**
	 * @return the GetMakeAndModelResponse
	 */
	public GetMakeAndModelResponse getResponse() {
		return mResponse;
	}
	
	/**
	 * @param iResponse Set the response
	 */
	public void setResponse(GetMakeAndModelResponse iResponse) {
		this.mResponse = iResponse;
	}

	/**
	 * Step 1: inputMapping
	 */
	protected void inputMapping() throws Exception {
		mWapServices = WAPServices.getInstance();
		
		if(mRequest != null && !Utils.isNullOrEmpty(mRequest.getMakeX9())){
			mMake = mRequest.getMakeX9();
		}
		
	}

	/**
	 * Step 2: executeImpl
	 */
	protected ErrorCode executeImpl() throws Exception {
		ErrorCode status = null;
		
		//Input validation
		status = validateInput();
		// Validation stores its message in mErrorMsg; here only the code is checked, and the
		// response failure is built later in outputMapping.
		if(status != ErrorCode.successCN) {
			logError("GetMakeAndModelService:executeImpl() Failed to validate service request parameters.");
			return ErrorCode.errorCN;
		}
		
		return ErrorCode.successCN;
	}

	/**
	 * Step 3: outputMapping
	 */
	protected Object outputMapping() throws Exception {
		HashMap makeAndModelMap = null;
		List modelsList = null;
		
		mResponse = new GetMakeAndModelResponse();
		
		// A validation failure takes priority: no handset data is read and the response carries
		// only the failure.
		if(mErrorMsg != null) {
			mResponse.setResponseFailureX9(createResponseFailureMessage());
			return mResponse;
		}
		
		//get cust Owned HandSets
		makeAndModelMap = UtilsImpl.getCustOwnedHandSetMap();
		if(makeAndModelMap == null || makeAndModelMap.isEmpty()){
			//no Owned HandSets found
			mResponse.setResponseFailureX9(createResponseFailureMessage(4000148));
			return mResponse;
		}else{
			if(!Utils.isNullOrEmpty(mMake)){
				// Lookup is an exact key match on the make string; a make missing from the map or
				// mapped to an empty list gives NoAvailableModelsForMake.
				modelsList = (List)makeAndModelMap.get(mMake);
				//if the list of models based on given make
				if(!Utils.isNullOrEmpty(modelsList)){
					mResponse.setModelX9(populateModelArray(modelsList));
				}else{
					//invalid input make
					mResponse.setResponseFailureX9(createResponseFailureMessage(MsgImpl.NoAvailableModelsForMake));
				}
			}else{
				//no make given: return the list of all makes
				mResponse.setMakeX9(populateMakeArray(makeAndModelMap));
			}
		}
		return mResponse;
	}
	
	
	
	/**
	 * Validate the input passed to the service.
	 */
	protected ErrorCode validateInput()
	{
		// Passes only when the ordering context exists and its locale string is non-empty;
		// otherwise message 576 is recorded with LocaleString as its argument.
		if((getOrderingContext() != null) && !Utils.isNullOrEmpty(getOrderingContext().getLocaleString()))
		{
			return ErrorCode.successCN;
		}
		logError("ProvideWAPOrderService.validateInput() Locale String attribute on the OrderingContext is null.");					
		mErrorMsg = new IlMessage(576,"LocaleString");
		return ErrorCode.errorCN;
	}
	
	private String[] populateModelArray(List iModelsList){
		String[] response = null;
		// toArray into a String array throws ArrayStoreException if any list element is not a
		// String.
		response = (String[]) iModelsList.toArray(new String[iModelsList.size()]);
		return response;
	}
	
	private String[] populateMakeArray(HashMap iMakeAndModelMap){
		String[] response = null;
		Set keySet = null;
		keySet = iMakeAndModelMap.keySet();
		// Makes come out in the HashMap's key order, which has no defined ordering.
		response = (String[]) keySet.toArray(new String[keySet.size()]);
		return response;
	}
	
	/**
	 * Create a ResponseFailure message with the error code and description.
	 */
	protected ResponseFailure createResponseFailureMessage()
	{
		ResponseFailure responseFailure = new ResponseFailure();
		// Reads mErrorMsg, so it must be set before this is called; callers in this class reach it
		// only after validation or the int overload has set it.
		responseFailure.setErrorCodeX9(mErrorMsg.getMsgName());
		responseFailure.setErrorDescriptionX9(mErrorMsg.getMsgText());
		return responseFailure;
	}
	
	/**
	 * Create a ResponseFailure message for a given message ID.
	 */
	private ResponseFailure createResponseFailureMessage(int iMsgId)
	{
		// Overwrites any earlier mErrorMsg so the shared builder reports this message ID.
		mErrorMsg = new IlMessage(iMsgId);
		ResponseFailure responseFailure = createResponseFailureMessage();
		return responseFailure;
	}
	
	
	
	protected void logError(String iMsg) {
		if (_log.canLogError()) {
			_log.error(iMsg);
		}
	}
}
