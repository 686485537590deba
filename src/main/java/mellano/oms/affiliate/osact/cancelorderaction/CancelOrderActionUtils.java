/*
 * Checks whether a cancel request may proceed and turns each refusal into an error code and
 * description. validateInput requires an order ID. It then checks either the one order action
 * named in the request or every action of the order against checkForCancel. Each refusal goes
 * through setResponseFailureAndThrowException, which builds the text with createResponseFailure
 * and throws an InvalidUsageException whose message is "code__description".
 * getErrorCodeAndDescFromException splits that message back into the two StringHolders. A single
 * shared instance is made lazily through Factory.CreateAnon.
 */
package mellano.oms.affiliate.osact.cancelorderaction;

import mellano.epi.ide.reflect.StringHolder;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.ocs.lib.OrderCancellationInput;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.omsinterface.ResponseFailure;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.ProblemOccurredException;
import com.mellano.cih.services.orderingactivities.lib.CancelOARequest;
import com.mellano.cih.services.orderingactivities.lib.CancelOAResponse;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderActionUtils{

	private static final String ERRORCODE_ERROR = "1";
	/**
	 * Shared instance: null until the first getInstance call, after which every caller gets the
	 * same object.
	 */
	private static CancelOrderActionUtils mInstance = null;

	
	
	public CancelOrderActionUtils() {
		super();
	}

	/**
	 * Get the only instance of CancelOrderActionUtils
	 * @return
	 */
	public static CancelOrderActionUtils getInstance() 
	{
		// This first check runs without a lock, so two threads can both see null; createInstance
		// checks again under its lock so only one instance is ever assigned.
		if (mInstance == null) 
			createInstance();
		return mInstance;
	}
	
	/**
	 * Create only instance of CancelOrderActionUtils
	 * singleton
	 *
	 */
	private static synchronized void createInstance() 
	{
		if (mInstance != null) 			
		{
			//another thread has created an instance
			//just return and let the caller take it
			return;
		}
		// The instance comes from Factory.CreateAnon rather than the constructor; the cast throws
		// ClassCastException if the factory returns another type.
		mInstance = CancelOrderActionUtils.class.cast(Factory.CreateAnon(CancelOrderActionUtils.class));
	}
	
	/**
	 * Sets the error code and description on the response.
	 * @param cancelOAResponse
	 * @param errorCode
	 * @param errorDescription
	 */
	protected void setResponseFailure(CancelOAResponse cancelOAResponse, String errorCode, String errorDescription)
	{
		// The stored code is always ERRORCODE_ERROR ("1"), whatever errorCode is passed.
		cancelOAResponse.setErrorCodeX11(ERRORCODE_ERROR);
		cancelOAResponse.setErrorDescriptionX11(errorDescription);
	}
	
	/**
	 * Get the order cancellation input 
	 * @param cancelOARequest
	 * @return the order cancellation input
	 */
	
	protected OrderCancellationInput getCancelOrderInput(CancelOARequest cancelOARequest) {

        List<CancelOAInfo> cancelOAInfo = new ArrayList<CancelOAInfo>();
        // The input holds exactly one entry, built from the order action whose ID the request
        // carries.
        cancelOAInfo.add(CancelOAInfo.createByOrderAction(OmOrderAction.findOrderActionByID(cancelOARequest.getOrderActionIDX11()), true)); 

        OrderCancellationInput input = new OrderCancellationInput();
        
        input.setCancelOAInfos(cancelOAInfo);
        // Order, offer and group cancellation lists stay null so that only that single action is
        // targeted.
        input.setCancelOrderInfos(null); 
        input.setCancelOfferInfos(null);
        input.setCancelOAGroupInfos(null);  
        input.setAutocancelDependents(false);  
        input.setDiscontinue(true);
        return input;
    }

	public void getErrorCodeAndDescFromException(StringHolder errorCode,
			StringHolder errorDesc, String message) {

		if (!UtilsImpl.getInstance().isEmpty(message)) {

			// "__" is the separator that setResponseFailureAndThrowException puts between code and
			// description. For example, "1__Order Id invalid" gives code "1" and description
			// "Order Id invalid", and "a__b__c" gives "a" and "b", so anything after a second
			// separator is lost.
			String[] response = message.split("__");

			if (response.length > 1) {
				errorCode.value = response[0];
				errorDesc.value = response[1];

			} else {
				// With no separator, the whole message becomes the description and the code
				// defaults to "1".
				errorCode.value  = ERRORCODE_ERROR;
				errorDesc.value = response[0];
			}
		} else {

			// A null or empty message falls back to the generic processing error.
			getErrorCodeAndDescForProcessingError(errorCode, errorDesc, message);
		}
	}

	public void getErrorCodeAndDescForProcessingError(StringHolder errorCode,
			StringHolder errorDesc, String message) {
		// Passing null when the message is empty means every %s% placeholder is stripped rather
		// than filled.
		ResponseFailure responseFailure = createResponseFailure(
				ErrorCodesAndDescriptions.PROCESSING_ERROR,
				UtilsImpl.getInstance().isEmpty(message) ? null
						: new String[] { message });
				
		errorCode.value = responseFailure.geterrorCode();
		errorDesc.value = responseFailure.geterrorDescription();
	}

	protected String retrieveMissingInputs(CancelOARequest input) {

		StringBuilder missingInputs = new StringBuilder(100);

		// "Order ID," is added only when both the order ID and the order action ID are empty.
		if (UtilsImpl.getInstance().isEmpty(input.getOrderIDX11()) && UtilsImpl.getInstance().isEmpty(input.getOrderActionIDX11()) && UtilsImpl.getInstance().isEmpty(input.getOrderActionIDX11())) {
			missingInputs = missingInputs.append("Order ID,");
		}
		if (UtilsImpl.getInstance().isEmpty(input.getOrderActionIDX11())) {
			missingInputs = missingInputs.append("Order Action,");
		}
		// The result is a comma-terminated list; for example, both IDs empty gives "Order ID,Order
		// Action,", and nothing missing gives "".
		return missingInputs.toString();
	}

	/**
	 * Every failure leaves through the InvalidUsageException thrown by
	 * setResponseFailureAndThrowException. An order ID is required even when an order action ID is
	 * supplied.
	 */
	public void validateInput(CancelOARequest cancelOARequest) throws InvalidUsageException, ProblemOccurredException {
		if (cancelOARequest == null) {
			setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Input request is empty." });
			return;
		}
		String orderId = cancelOARequest.getOrderIDX11();
		
		UtilsImpl utilsHelper = UtilsImpl.getInstance();
		
		if (utilsHelper.isEmpty(orderId)) {
			setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Please provide Order Id in input" });
			return;
		}		
		// When an order action ID is present, only that action is checked; otherwise every action
		// of the order is checked.
		if (!UtilsImpl.getInstance().isEmpty(cancelOARequest.getOrderActionIDX11())) {
			validateInputForCancelOA(cancelOARequest);
			}
		else {
			validateInputForCancelOrder(cancelOARequest);
			}
	}


	private void validateInputForCancelOrder(CancelOARequest cancelOARequest) throws InvalidUsageException {
		OmOrderHolder omOrderHolder = new OmOrderHolder();
		// Only the returned status is used here; the filled holder is not read, and any status
		// other than successCN means "Order Id invalid".
		ErrorCode orderGetStatus = OmOrder.getOrderByUnitId(cancelOARequest.getOrderIDX11(), false, omOrderHolder);

		if (orderGetStatus != ErrorCode.successCN) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,new String[] { "Order Id invalid" });
			return;
		}	
		List<OmOrderAction> orderActions = OmOrderActionImpl
				.getOrderActionByOrderId(cancelOARequest.getOrderIDX11());
		// Actions are checked in list order, and the first one that cannot be cancelled throws, so
		// the rest are not examined.
		for (OmOrderAction orderAction : orderActions) {
			checkForCancel(orderAction);
		}
		
	}

	private void validateInputForCancelOA(CancelOARequest cancelOARequest) throws InvalidUsageException {
		OmOrderActionImpl oa = OmOrderActionImpl.class.cast(OmOrderAction
				.findAnyOrderActionByID(cancelOARequest.getOrderActionIDX11()));
		// A null lookup result means no order action has that ID.
		if(oa != null) {
			checkForCancel(oa);
		}else {
		setResponseFailureAndThrowException(
				ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,new String[] { "Order Action Id invalid" });
	}
	}

	/**
	 * The tests run top to bottom, and the first match throws; returning normally means the action
	 * may be cancelled. Because && binds tighter than ||, the third condition is "parent relation
	 * CA and status not NE", so an action in status NE with parent relation CA passes this first
	 * test.
	 */
	private void checkForCancel(OmOrderAction oa) throws InvalidUsageException{
		OrderActionStatusTP.OrderActionStatus oaStatus = oa
				.getOrderActionStatusVal();
		if (oaStatus == OrderActionStatusTP.CA
				|| oaStatus == OrderActionStatusTP.DC
				|| oa.getParentRelationVal() == OrderActionParentRelationTP.CA && oaStatus != OrderActionStatusTP.NE) {
			setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Order cannot be cancelled,order already cancelled" });
			return;
		} else if (oaStatus == OrderActionStatusTP.DO) {
			setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Order cannot be cancelled,order already completed" });
			return;
		} else if (oaStatus == OrderActionStatusTP.NO) {
			setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Cancel not allowed, PONR already passed" });
			return;
		} else if (oa.getCancelAllowedVal() == CancelAllowedTP.NA
				|| oa.getIsActiveVal() == BooleanValTP._0
				&& oaStatus != OrderActionStatusTP.OH && oaStatus != OrderActionStatusTP.TC) {
			setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Cancel not allowed, PONR already passed" });
			return;
		} else if (oaStatus == OrderActionStatusTP.NO) {
			setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Cancel not allowed, PONR already passed" });
			return;
		} else if (oa.getCancelAllowedVal() == CancelAllowedTP.NA
				|| oa.getIsActiveVal() == BooleanValTP._0
				&& oaStatus != OrderActionStatusTP.OH && oaStatus != OrderActionStatusTP.TC) {
			setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Cancel not allowed, PONR already passed" });
			return;
		} else if (oaStatus == OrderActionStatusTP.AM) {
			setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Cancel not allowed" });
			return;
		}
	}

	/**
	 * Builds a ResponseFailure and throws its errorCode and errorDescription
	 * as an InvalidUsageException.
	 * 
	 * @param errorCodesAndDescriptions
	 * @param messageTextParameterList
	 * @throws InvalidUsageException 
	 */
	public void setResponseFailureAndThrowException(
			ErrorCodesAndDescriptions errorCodesAndDescriptions,
			String[] messageTextParameterList) throws InvalidUsageException {
		// createResponseFailure always sets the code to "1", so the exception message always
		// starts with "1__".
		ResponseFailure responseFailure = createResponseFailure(
				errorCodesAndDescriptions, messageTextParameterList);

		throw new InvalidUsageException(responseFailure.geterrorCode() + "__"
				+ responseFailure.geterrorDescription());

	}

	public ResponseFailure createResponseFailure(
			ErrorCodesAndDescriptions errorCodesAndDescriptions,
			String[] descParameterList) {
		ResponseFailure responseFailure = new ResponseFailure();
		responseFailure.seterrorCode(ERRORCODE_ERROR);

		String description = errorCodesAndDescriptions.getDescription();

		// Each non-null parameter fills the next "%s%" from left to right, and null entries are
		// skipped. For example, the template "Error: %s%" with {"Order Id invalid"} gives "Error:
		// Order Id invalid". Parameters beyond the number of placeholders change nothing.
		if (descParameterList != null) {
			for (String parameter : descParameterList) {
				if (null != parameter) {
					// The parameter is quoted as replacement text, so "$" and "\" in it are
					// copied.
					description = description.replaceFirst("%s%", java.util.regex.Matcher.quoteReplacement(parameter));
				}
			}
		}

		// Cleaning up the remaining %s% in the description
		description = description.replaceAll("%s%", "");

		responseFailure.seterrorDescription(description);
		return responseFailure;
	}

	
}
