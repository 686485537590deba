/*
 * Handles asynchronous porting final-confirmation messages whose payload is a
 * HandlePortingFinalConfirmationRequest. The assignment ID in the request's context links each
 * message to a process task. The message counts as unsolicited when that task is missing, is not
 * in state SF, or belongs to an order action in status OH. processRevivedRequests later replays
 * saved messages through the ApplicationProxyBean, and handleSpecificUnsolicitedMessage stores a
 * message through the DataManager.
 */
package mellano.oms.cust.async;

import mellano.core.CoreRuntimeException;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.AsyncMessageSubscription;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;
import mellano.ofc.foundation.ApplicationProxyBean;
import mellano.ofc.foundation.ApplicationProxyException;
import mellano.ofc.phd.async.IAsyncMsgHandlerPHD;
import mellano.ofc.process.ActivityLayer;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.ProcessTask;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface._Interface;
import mellano.oms.phd.services.orderaction.FatalErrorDuringOrderActionReviveException;

import com.mellano.ordering.mapping.AsyncMsgHandlerBase;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class HandlePortingFinalConfirmationServiceHandler extends AsyncMsgHandlerBase implements IAsyncMsgHandlerPHD {
	protected String getDefaultInitiator() {
		return INITIATOR_SYSTEM_CN;
	}

	@Override
	public String getMessageType() {

		return MESSAGE_TYPE_CN;
	}

	private static final Log	LOG_CN					= LogManagerFactory.get().find(HandlePortingFinalConfirmationServiceHandler.class);

	public static final String	INITIATOR_SYSTEM_CN		= "ESB";

	public static final String	MESSAGE_TYPE_CN			= "PortInFinalConfirmation";

	@Override
	public boolean isUnsolicitedDueToReceiverStatus(ExternalMessage message, AsyncMessageSubscription subcription) {

		// The payload must be a HandlePortingFinalConfirmationRequest with a non-null context, or
		// the cast or the lookup throws. The subscription is never read, which is why
		// processRevivedRequests can pass null.
		String assignmentId = getCorrellationID(message.getData());

		ActivityManager activityManager = ActivityManager.getInstance();
		ActivityLayer activityLayer = activityManager.getActivityLayer();
		ProcessTask assignment = activityLayer.getTask(assignmentId);

		if (assignment == null) {
			return true;
		}

		// Only a task in state SF can accept the message; a task in any other state makes it
		// unsolicited.
		if (assignment.getTaskState() != AssignmentStateTP.SF) {
			return true;
		}

		ProcessObject processObject = assignment.getProcessObject();
		return isUnsolicitedDueToProcessObjectStatus(message, processObject);
	}

	/**
	 * The process object must be an OmOrderAction, or the cast throws ClassCastException.
	 */
	public boolean isUnsolicitedDueToProcessObjectStatus(ExternalMessage message, ProcessObject po) {

		return (((OmOrderAction) po).getorderActionStatus() == OrderActionStatusTP.OH);
	}

	/**
	 * The correlation ID is the assignment ID from the request's context, the same key used above
	 * to look up the task.
	 */
	protected String getCorrellationID(Serializable message) {

		Context context = ((HandlePortingFinalConfirmationRequest) message).getContext();
		return context.getassignmentID();
	}

	protected String getErrorCode(ExternalMessage message, OmOrderAction oa) throws AsyncMessageHandlingException {
		return null;
	}

	/**
	 * Returns the shared immutable empty list, so no process object is found for any sender ID.
	 */
	public List<String> getProcessObjIDsBySenderID(String senderId) {
		return Collections.emptyList();
	}

	/**
	 * Replays the saved messages in list order, and an empty list returns successCN. The first
	 * unsolicited message ends the call with errorCN, but the messages submitted before it stay
	 * submitted.
	 */
	@Override
	public ErrorCode processRevivedRequests(List<ExternalMessage> savedRequests) {

		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("===> Enter HandlePortingFinalConfirmationServiceHandler::processRevivedRequests");
		}

		ErrorCode retCode = ErrorCode.successCN;
		String assignmentID = null;

		ApplicationProxyBean appProxyBean = (ApplicationProxyBean) Factory.CreateAnon(ApplicationProxyBean.class);

		try {

			for (ExternalMessage savedRequest : savedRequests) {
				if (isUnsolicitedDueToReceiverStatus(savedRequest, null)) {
					if (LOG_CN.canLogInfo()) {
						StringBuilder msg = new StringBuilder("The async message ");
						msg.append(savedRequest.getObjName());
						msg.append(" can not be processesed hence the message and the following messages");
						msg.append("will be ignored");

						LOG_CN.info(msg.toString());
					}
					return ErrorCode.errorCN;
				}

				// Start process...
				HandlePortingFinalConfirmationRequest request = (HandlePortingFinalConfirmationRequest) savedRequest
					.getData();
				_Interface intObj = request.getIntObj();
				Context contextObj = request.getContext();
				
				assignmentID = contextObj.getassignmentID();
				// An ApplicationProxyException thrown here stops the loop at this message.
				appProxyBean.submit(intObj, contextObj);
				// Set only after a successful submit, so a failed message keeps its earlier step
				// instance ID.
				savedRequest.setStepInstanceId(assignmentID);
			}

		} catch (ApplicationProxyException ape) {
			throw new FatalErrorDuringOrderActionReviveException(ape.getMessage(), ape);
		}

		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("<=== Exit HandlePortingFinalConfirmationServiceHandler::processRevivedRequests");
		}
		return retCode;
	}

	/**
	 * Correlates a revived request by the ID of the task itself, not by the ID of its process
	 * object.
	 */
	@Override
	public String getCorrelationIDForRevivingRequest(ProcessTask task) {
		return task.getId();
	}

	/**
	 * Persists the message through the DataManager and wraps any DataManagerException in an
	 * unchecked CoreRuntimeException.
	 */
	@Override
	public void handleSpecificUnsolicitedMessage(ExternalMessage message) {
		DataManager dm = DataManagerFactory.get();
		try {
			dm.insertObject(message);
		} catch (DataManagerException e) {
			throw new CoreRuntimeException(e);
		}
	}

}
