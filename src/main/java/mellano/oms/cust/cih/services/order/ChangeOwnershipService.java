package mellano.oms.cust.cih.services.order;

import mellano.epi.datamanager.DataManagerException;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeOwnershipRequest;
import mellano.oms.omsinterface.ChangeOwnershipResponse;
import mellano.oms.omsinterface.ResponseFailure;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.orderaction.lib.ChangeOwnershipInput;
import com.mellano.cih.services.orderaction.lib.ChangeOwnershipOutput;
import com.mellano.cih.services.orderingactivities.lib.ResponseFailureX9;

/**
* This class is created as a wrapper for the IVR change ownership operation
*
*/
public class ChangeOwnershipService extends CihStatelessServiceBase {
	
	/**
	 * Per-call state: inputMapping fills the request from the input, executeImpl fills the
	 * response, and outputMapping builds the output from both.
	 */
	protected ChangeOwnershipInput m_changeOwnershipInput;
	protected ChangeOwnershipOutput m_changeOwnershipOutput;
	protected ChangeOwnershipRequest m_requestToIVRServices;
	protected ChangeOwnershipResponse m_responseFromIVRServices;

	/**
	* Map the input parameters of the Input CIH context to the IVRRequest object
	* @throws CihBaseException cih exception
	*/
	protected void inputMapping() throws CihBaseException {

		// Create an instance of ChangeOwnershipRequest class
		m_requestToIVRServices = new ChangeOwnershipRequest();
		
		// Fields are copied as they are. Only MSISDN, target customer id and sales channel are
		// checked for emptiness later, in executeImpl.
		m_requestToIVRServices.setMSISDNX9(m_changeOwnershipInput.getMSISDNX9());
		m_requestToIVRServices.setSales_ChannelX9(m_changeOwnershipInput.getSalesChannelX9());
		m_requestToIVRServices.setSourceCustIDX9(m_changeOwnershipInput.getSourceCustIdX9());
		m_requestToIVRServices.setTargetCustIDX9(m_changeOwnershipInput.getTargetCustIdX9());
		m_requestToIVRServices.setproductOfferIDX9(m_changeOwnershipInput.getProductOfferIDX9());
		m_requestToIVRServices.setallowanceIDX9(m_changeOwnershipInput.getAllowanceIDX9());
		m_requestToIVRServices.setsalesPersonRUTX9(m_changeOwnershipInput.getSalesPersonRUTX9());
		m_requestToIVRServices.setactivationLocationX9(m_changeOwnershipInput.getActivationLocationX9());
	}

	/**
	 * Implemented the service on IVR component
	 * 
	 * @return  <code>ErrorCode.successCN</code> or <code>ErrorCode.errorCN</code>
	 * @throws CihBaseException cih exception
	 */
	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode status = ErrorCode.successCN;
	
		IlMessage msg = null;
		// These values are read from the mapped request rather than the input, so inputMapping
		// must run before executeImpl.
		String msisdn = m_requestToIVRServices.getMSISDNX9();
		String targetCustId = m_requestToIVRServices.getTargetCustIDX9();
		String salesChannel = m_requestToIVRServices.getSales_ChannelX9();
		UtilsImpl utilsHelper = UtilsImpl.getInstance();
		// Checks run in this order and stop at the first empty field, so one 576 message is
		// reported per call and IVR is not called.
		if (utilsHelper.isEmpty(msisdn)) {
			//Returning error if MSISDN is null or empty
			populateErrorMessageOnValidationFeedback(new IlMessage(576, "MSISDN"), ErrorCode.errorCN);
			msg = new IlMessage(576, "MSISDN");
			// The same message goes both to the validation feedback and to the session message
			// stack.
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		if (utilsHelper.isEmpty(targetCustId)) {
			//Returning error if Target Customer ID is null or empty
			populateErrorMessageOnValidationFeedback(new IlMessage(576, "Target Customer Id"), ErrorCode.errorCN);
			msg = new IlMessage(576, "Target Customer Id");
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		if (utilsHelper.isEmpty(salesChannel)) {
			//Returning error if Sales Channel is null or empty
			populateErrorMessageOnValidationFeedback(new IlMessage(576, "Sales Channel"), ErrorCode.errorCN);
			msg = new IlMessage(576, "Sales Channel");
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		// Only DataManagerException is turned into message 3009 here; other exceptions propagate
		// out of executeImpl.
		try {
			//Getting ChangeOwnershipResponse object from IVR Component
			m_responseFromIVRServices = IVRServices.getInstance().changeOwnership(m_requestToIVRServices,
					createContextForIVR());
		} catch (DataManagerException e) {

			// Reporting message 3009 when the IVR call fails
			status = ErrorCode.errorCN;
			populateErrorMessageOnValidationFeedback(new IlMessage(3009), status);
			msg = new IlMessage(3009, status);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}

		// A response failure without an exception still makes the result errorCN, and its error
		// code text becomes the feedback message.
		ResponseFailure responseFailure = m_responseFromIVRServices.getResponseFailure();

		// assigning error code to response based on validation
		if (responseFailure != null) {
			status = ErrorCode.errorCN;
			populateErrorMessageOnValidationFeedback(responseFailure.geterrorCode(), status);
		}
		return status;

	}

	/**
	 * Method to populate ValidationFeedback object with MessageSeverityRVT and
	 * Message(s)
	 * 
	 * @param i_message IL message
	 * @param i_errCode error code
	 */
	protected void populateErrorMessageOnValidationFeedback(IlMessage i_message, ErrorCode i_errCode) {
		// Each call replaces the validation feedback with a new one holding a single message, so
		// only the last reported message remains.
		ValidationFeedback o_validationFeedback = new ValidationFeedback();

		Message[] cihMessages = new Message[1];
		Message cihMessage = new Message();
		cihMessages[0] = cihMessage;

		CihErrorHandler errorHandler = new CihErrorHandler();
		errorHandler.mapILMessageToCIHmessage(i_message, cihMessage);
		o_validationFeedback.setMessages(cihMessages);

		MessageSeverityRVT msrvt = CihErrorHandler.mapErrorCodeToMessageSeverityRVT(i_errCode);
		o_validationFeedback.setStatus(msrvt);
		setValidationFeedback(o_validationFeedback);
	}

	/**
	 * Method to populate errorvalidation object with message(s)
	 * 
	 * @param i_messageStr Message
	 * @param i_errCode error code
	 */
	protected void populateErrorMessageOnValidationFeedback(String i_messageStr, ErrorCode i_errCode) {
		ValidationFeedback o_validationFeedback = new ValidationFeedback();
		Message[] cihMessages = new Message[1];
		Message cihMessage = new Message();
		cihMessage.setMessageText(i_messageStr);
		cihMessages[0] = cihMessage;

		o_validationFeedback.setMessages(cihMessages);

		MessageSeverityRVT msrvt = CihErrorHandler.mapErrorCodeToMessageSeverityRVT(i_errCode);
		o_validationFeedback.setStatus(msrvt);
		setValidationFeedback(o_validationFeedback);
	}

	/**
	 * Method to populate context object
	 * 
	 * @return o_omsContext Context Object containing the security token and
	 *         sales channel
	 */
	protected Context createContextForIVR() {
		OrderingContext orderingContext = getOrderingContext();

		Context o_omsContext = new Context();
		o_omsContext.settokenID(orderingContext.getSecurityToken());
		// The context's sales channel comes from the ordering context, not from the request's
		// Sales_ChannelX9.
		o_omsContext.setsalesChannel(orderingContext.getSalesChannel().getValueAsString());

		return o_omsContext;
	}

	/**
	* Map to CIH output parameters using the "IVR" response object or set the
	* error code into the response failure object if the call failed
	* 
	* @throws CihBaseException cih exception
	* @return Create object based on Response values
	*/
	@Override
	protected Object outputMapping() throws CihBaseException {

		// Takes ChangeOwnershipResponse object and map values ChangeOwnershipOutput
		// object
		m_changeOwnershipOutput = new ChangeOwnershipOutput();
		ResponseFailureX9 response = null;
		// On failure the output code is the ErrorCode's string form. It becomes "10" only when IVR
		// returned a response failure.
		if (getErrorCode() != ErrorCode.successCN) {
			response = new ResponseFailureX9();
			response.setErrorCodeX9(getErrorCode().toString());
			// The response stays null after a validation failure or a DataManagerException, so
			// those cases keep the ErrorCode text and get no description.
			if (null != m_responseFromIVRServices) {
				if (null != m_responseFromIVRServices.getResponseFailure()) {
					response.setErrorCodeX9("10");
					// The description is set only when the failure carries a non-empty error code.
					if (!Utils.isNullOrEmpty(m_responseFromIVRServices.getResponseFailure().geterrorCode())) {
						response.setErrorDescriptionX9(m_responseFromIVRServices.getResponseFailure().geterrorCode());
					}
				}
			}
			m_changeOwnershipOutput.setResponseFailureX9(response);
		} else {
			m_changeOwnershipOutput.setOrderActionIdX9(m_responseFromIVRServices.getorderActionID());
			m_changeOwnershipOutput.setOrderIdX9(m_responseFromIVRServices.getorderID());

			// On success a failure object is still attached, with code "0" and the upper-cased
			// success code name as its description.
			response = new ResponseFailureX9();
			response.setErrorDescriptionX9(ErrorCode.successCN.toString().toUpperCase());
			response.setErrorCodeX9("0");
			m_changeOwnershipOutput.setResponseFailureX9(response);

		}
		return m_changeOwnershipOutput;
	}

	/**
	* getChangeOwnershipInput
	* @return Object of type ChangeOwnershipInput
	*/
	public ChangeOwnershipInput getChangeOwnershipInput() {
		return m_changeOwnershipInput;
	}

	/**
	* setChangeOwnershipInput
	* @param o_changeOwnershipInput Object of type ChangeOwnershipInput
	*/
	public void setChangeOwnershipInput(ChangeOwnershipInput o_changeOwnershipInput) {
		this.m_changeOwnershipInput = o_changeOwnershipInput;
	}

	/**
	* getChangeOwnershipOutput
	* @return Object of type ChangeOwnershipOutput
	*/
	public ChangeOwnershipOutput getChangeOwnershipOutput() {
		return m_changeOwnershipOutput;
	}

	/**
	* setChangeOwnershipOutput
	* @param o_changeOwnershipOutput Object of type ChangeOwnershipOutput
	*/
	public void setChangeOwnershipOutput(ChangeOwnershipOutput o_changeOwnershipOutput) {
		this.m_changeOwnershipOutput = o_changeOwnershipOutput;
	}
}
