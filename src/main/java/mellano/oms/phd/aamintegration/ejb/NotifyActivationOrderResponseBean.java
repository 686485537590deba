package mellano.oms.phd.aamintegration.ejb;

import mellano.core.util.VoUtil;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.session.EpiStatelessSessionBean;
import mellano.epi.session.InvalidSessionIdException;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.ahi.Assignment;
import mellano.oms.connector.Log;
import mellano.oms.infra.Domain;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.aamintegration.exception.AamAsyncReplyException;
import mellano.oms.phd.aamintegration.utils.AamValidResponseStatuses;
import mellano.oms.phd.infra.AsynchResponseValidator;
import mellano.oms.phd.infra.AsynchResponseValidatorException;
import mellano.oms.phd.infra.AsynchResponseValidatorFactory;
import mellano.oms.phd.infra.MsgPHD;
import mellano.oms.phd.services.activation.NotifyActivationOrderService;

import com.mellano.services.common.ApplicationContext;
import com.mellano.services.servicedomain.AamAsynchReply;
import com.mellano.services.servicedomain.AamAsynchResponse;

import java.io.Serializable;
import java.util.Iterator;

import javax.ejb.CreateException;

/**
 * This class implements the logic of the AAM notification web service. It validates the response, calls the
 * notification service and logs the operation.
 * 
 */

public class NotifyActivationOrderResponseBean extends EpiStatelessSessionBean {

	private static final long serialVersionUID = 1920978380035208511L;
	public static final mellano.epi.log.Log _log = LogManagerFactory.get().find(NotifyActivationOrderResponseBean.class);
	protected static final Log _connectorLog = Log
			.getLog(NotifyActivationOrderResponseBean.class.getName());

	/**
	 * Handles the activation order response received from AAM and builds the reply.
	 * 
	 * @param appCtx
	 * @param response
	 * @return the reply sent back to AAM
	 */
	public AamAsynchReply notifyActivationOrderResponse(ApplicationContext appCtx, AamAsynchResponse response) {
		AamAsynchReply reply = null;

		// Reject calls while the server startup is in progress.
		if (!Bootstrap.isStarted(false)) {
			_log
					.info("AAM call recieved while server startup in progress. Exception thrown to AAM.");
			throw new RuntimeException("OMS startup is in progress!!");
		}

		try {
			// set up session context, for further processing
			pushEpiSessionContext();
			EpiSessionContext.setEJBContext(getSessionContext());

			// A null response, or one with no order response, skips processing but is still logged
			// and answered with "Done".
			if (null != response && null != response.getOrderResponseX1()) {
				_log.error("OA:" + response.getOrderResponseX1().getOrderIdX1() + " AAMResponse "
						+ response.getOrderResponseX1().getStatusX1() + " received ");
				// An order ID of "NA" skips validation and the service call, and the reply is
				// still "Done".
				if (!shouldSkipProcessing(response)) {
					// Validate message
					validateMessage("notifyActivationOrderResponse", appCtx, response);

					// If the message is valid the notify activation order service is called.
					NotifyActivationOrderService srv = (NotifyActivationOrderService) Factory
							.CreateAnon(NotifyActivationOrderService.class);
					srv.setAppCtx(appCtx);
					srv.setResponse(response);
					srv.execute();
					// Call the getOutput to ensure that all the exception
					// thrown during the execution of the service is thrown by
					// ourselves.
					srv.getOutput();
				}
				_log.info("Defect 9048: AAM response"
						+ response.getOrderResponseX1().getStatusX1() 
						+ " received for OrderAction"
						+ response.getOrderResponseX1().getOrderIdX1());
			}

			logResponse(response);

			reply = getSuccessfulReply();

		} catch (AamAsyncReplyException e) {
			reply = getInvalidReply(e.getMessage());
			_log.error("AAM integration: Sending Invalid response to AAM. OrderActionId: "
						+ response.getOrderResponseX1().getOrderIdX1());
			IlMessage msg = new IlMessage(MsgPHD.invalidAsyncResponseCN, e.getMessage(), false);
			IlSession.getSession().getMessageStack().push(msg);
		} catch (Exception e) {
			reply = getRetryReply();
			_log.error("AAM integration: Sending Retry response to AAM. OrderActionId: "
					+ (response == null || response.getOrderResponseX1() == null ? null
							: response.getOrderResponseX1().getOrderIdX1()));
			IlMessage msg = new IlMessage(MsgPHD.exceptionCaughtWhileProcessingAsynchResponseCN, e.getMessage(), true);
			IlSession.getSession().getMessageStack().push(msg);
		} finally {
			// A failure to pop the context is only pushed to the message stack and does not change
			// the reply.
			try {
				popEpiSessionContext();
			} catch (InvalidSessionIdException e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}
		
		
		// Log the reply sent back to AAM
		_log.error("OA:" + (response == null || response.getOrderResponseX1() == null ? null
				: response.getOrderResponseX1().getOrderIdX1()) + " OMSResponse "
				+ (reply == null ? null : reply.getOperationResultX1()) + " sent ");

		return reply;
	}

	/**
	 * Container creation hook. There is nothing to initialise.
	 */
	public void ejbCreate() throws CreateException {
	}

	/**
	 * Constructs a reply in case of successful operation.
	 * 
	 * @return the successful reply.
	 */
	protected AamAsynchReply getSuccessfulReply() {
		AamAsynchReply reply = new AamAsynchReply();
		reply.setOperationResultX1("Done");
		return reply;
	}

	/**
	 * Constructs a reply in case of retry operation
	 * 
	 * @return the retry reply.
	 */
	private AamAsynchReply getRetryReply() {
		AamAsynchReply reply = new AamAsynchReply();
		reply.setOperationResultX1("Retry");
		return reply;
	}

	/**
	 * Constructs a reply in case of error during operation.
	 * 
	 * @param errorMessage
	 *            reason for error.
	 * @return the error message with reason.
	 */
	protected AamAsynchReply getInvalidReply(String errorMessage) {
		AamAsynchReply reply = new AamAsynchReply();
		reply.setOperationResultX1("Invalid Usage: " + errorMessage);
		return reply;
	}

	/**
	 * Converts the response object to a string and logs it.
	 * 
	 * @param response
	 *            the response issued by the AAM
	 */
	protected void logResponse(Serializable response) {
		String strResponse = VoUtil.object2String(response,
				4);
		_connectorLog.logMessage(2, 1,
				strResponse);
		_connectorLog.flush();
	}


	/**
	 * Validates the incoming response from AAM
	 * 
	 * @param operationName
	 * @param appCtx
	 * @param response
	 * @throws AamAsyncReplyException
	 * @throws AsynchResponseValidatorException
	 */
	protected void validateMessage(String operationName,
			ApplicationContext appCtx, Serializable response)
			throws AamAsyncReplyException, AsynchResponseValidatorException {

		// This fills in missing locale and system ID on appCtx before the validator runs.
		validateContext(appCtx);

		// call validators
		String validatorKey = getResponseValidatorKey(operationName, response);
		AsynchResponseValidator responseValidator = AsynchResponseValidatorFactory.getValidator(validatorKey);
		
		if (responseValidator == null) {
			StringBuffer msg = new StringBuffer();
			// can occur if no validator is found for the key
			msg.append("AAM response could not be verified since no validator has been found with key ").append(validatorKey);
			// A missing validator raises NullPointerException rather than AamAsyncReplyException,
			// so the caller replies "Retry", not "Invalid Usage".
			throw new NullPointerException(msg.toString());
		}
		AsynchResponseValidator.ValidationStatus status = responseValidator.validate(response);
		// Only INVALID is rejected. Any other status lets processing continue.
		if (status.getStatus() == AsynchResponseValidator.ValidationStatus.Status.INVALID) {
			throw new AamAsyncReplyException(status.getMessage());
		}
	}

	/**
	 * Validates the context coming from AAM.
	 * 
	 * @param appCtx
	 * @throws AamAsyncReplyException
	 */
	protected void validateContext(ApplicationContext appCtx) throws AamAsyncReplyException {
		// An empty locale is replaced by the code of the domain's default language.
		if (appCtx.getLocaleString() == null || appCtx.getLocaleString().isEmpty()) {
			// set default language as found in OMS
			LanguageCodeTP.LanguageCode defaultLang = (LanguageCodeTP.LanguageCode) (Object) LanguageCodeTP.def.findByCode(Domain.getDefaultLanguage());
			appCtx.setLocaleString(defaultLang.getCode());	
		}
		if (appCtx.getSystemId() == null || appCtx.getSystemId().isEmpty()) {
			appCtx.setSystemId("AAM");
		}
	}

	/**
	 * Returns the relevant key set for the validator factory to get the
	 * validator class.
	 * 
	 * @param operationName
	 * @param response
	 * @return
	 * @throws AamAsyncReplyException
	 */
	protected String getResponseValidatorKey(String operationName,
			Serializable response) throws AamAsyncReplyException {
		StringBuffer key = new StringBuffer(operationName);
		AamAsynchResponse resp = (AamAsynchResponse) response;

		// Add product
		key.append(".").append(getProductName(resp));

		return key.toString();
	}

	/**
	 * Gets the product name according to the OA ID.
	 * 
	 * @param response
	 * @return
	 * @throws AamAsyncReplyException
	 */
	protected String getProductName(AamAsynchResponse response) throws AamAsyncReplyException {
		// get product based on OA Id
		String oaId = response.getOrderResponseX1().getOrderIdX1();
		// An order ID that is null, empty or unknown raises AamAsyncReplyException, which leads to
		// an "Invalid Usage" reply.
		if (oaId != null && !oaId.isEmpty()) {
			OmOrderAction oa = OmOrderAction.getOrderActionByUnitId(oaId);
			if (oa == null) {
				throw new AamAsyncReplyException("Invalid OrderIdX1 value: " + oaId);
			}
			return oa.getServiceType();
		}
		throw new AamAsyncReplyException("OrderIdX1 is null!");
	}

	/**
	 * Returns true if received OA ID is NA in order to skip processing for asynch messages
	 * that can't be correlated to an asynch request.
	 * @param response
	 * @return
	 */
	private boolean shouldSkipProcessing(Serializable response) {
		AamAsynchResponse resp = (AamAsynchResponse) response;
		// The constant is on the left, so a null order ID gives false here.
		return "NA".equals(resp.getOrderResponseX1().getOrderIdX1());
	}

	/* Validations before finishing the assignment
	  Check for Assignment related to Handle Activation Response */
	public void reValidateHandleActivationResponseStatus(
			AamAsynchResponse response) throws Exception {

		
		// Retrieve the OrderActionId.
		String oaId = response.getOrderResponseX1().getOrderIdX1();
		String responseStatus = response.getOrderResponseX1().getStatusX1();
		// The order ID is cut at its first "A". For example, "12345A2" becomes "12345".
		if (oaId.contains("A")) {
			oaId = oaId.substring(0, oaId.indexOf("A"));
			_log.info("Defect 9048: NotifyActivationOrderResponseBean : AAM response received for OrderAction"
					+ oaId);
		}
		
		OmOrderAction oa = OmOrderAction.getOrderActionByUnitId(oaId);

		// Retrieve the LS of assignments for this OrderAction
		ListSetHolder anyListHolder = new ListSetHolder();
		// The order action is checked only after the holder is created. Assignments are read from
		// it only when it exists.
		if (oa == null) {
			throw new AamAsyncReplyException("Invalid Order Action ID: " + oaId
					+ ", its not found in Database, Handle Activation Response Activity cannot be completed");
		}
		String stepImplFuncVal = "mellano.oms.phd.osact.general.HandleActivationResponse";
		Iterator<Assignment> _itr;
		oa.getAssignments(anyListHolder);
		ListSet oaAssignmentsListSet = anyListHolder.value;
		_itr = oaAssignmentsListSet.iterator();

		// Fetch the Handle Activation Response Assignment and evaluate its State
		while (_itr.hasNext()) {
			Assignment tempAssignment = _itr.next();
			// This state is used only in the log message below.
			AssignmentStateTP.AssignmentState state = tempAssignment.getAssignmentState();
			// Only HandleActivationResponse assignments that are in state SF are examined.
			if (stepImplFuncVal.equals(tempAssignment
					.getStepImplementationFunctionVal())
					&& tempAssignment.getAssignmentState() == AssignmentStateTP.SF) {

				_log.info("Defect 9048 : NotifyActivationOrderResponseBean : AssignmentState"
										+ state
										+ "#OA#"
										+ oaId
										+ "#ResponseStatus#" 
										+ responseStatus);
				// This will ensure the state of OMS object is correct before proceeding
				// with finishing the assignment
				if (responseStatus.equals(AamValidResponseStatuses.CS
						.toString())
						|| responseStatus.equals(AamValidResponseStatuses.CU
								.toString())
						|| (responseStatus
								.equals(AamValidResponseStatuses.CE.toString()) && !tempAssignment
								.isException())) {
					throw new Exception(
							"Invalid state of OMS Objects . Please retry");
				}
			}
		}
	}
}
