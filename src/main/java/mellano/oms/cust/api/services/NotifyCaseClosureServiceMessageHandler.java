package mellano.oms.cust.api.services;

import mellano.core.CoreRuntimeException;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.AsyncMessageSubscription;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;
import mellano.ofc.phd.async.AsyncResponseManagerPHD;
import mellano.ofc.phd.async.IAsyncMsgHandlerPHD;
import mellano.ofc.process.ActivityLayer;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.BaseStepInst;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.ProcessTask;
import mellano.oms.algorithms.mapping.ExtStatusTranslation;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.OmsCrmCase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

import com.mellano.ordering.mapping.AsyncMsgHandlerBase;
import com.mellano.services.cust.CRMServicesDomain.NotifyCaseClosureServiceInput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Async handler for CaseClosureNotification messages from CRM. Messages are correlated by case id.
 */
public class NotifyCaseClosureServiceMessageHandler extends AsyncMsgHandlerBase implements IAsyncMsgHandlerPHD {

	public static final Log log = LogManagerFactory.get().find(NotifyCaseClosureServiceMessageHandler.class);
	public static final String MSG_TYPE = "CaseClosureNotification";
	public static final String INITIATOR_SYSTEM = "CRM";
	public static final String errorCodeQueryCN = "HighestPriorityTranslation";
	
	@Override
	public String getMessageType() {
		return MSG_TYPE;
	}

	/**
	 * Maps a step instance id to the id of its order action. Returns null when either the step
	 * instance or the task is missing. The process object must be an OmOrderAction, or the cast
	 * fails.
	 */
	public List<String> getProcessObjIDsBySenderID(String senderID){
		ActivityManager activityManager = ActivityManager.getInstance();
		BaseStepInst stepInst = activityManager.getStepInstance(senderID, false);
		if (stepInst == null) {
			return null;
		}
		ActivityLayer activityLayer = activityManager.getActivityLayer();
		ProcessTask task = activityLayer.getTask(senderID);
		if (task == null) {
			return null;
		}
		OmOrderAction processObject = (OmOrderAction) task.getProcessObject();
		
		return Collections.singletonList(processObject.getorderUnitId());
	}

	/**
	 * An order action in status TC, CA or OH can no longer be advanced, so a message for it is
	 * treated as unsolicited.
	 */
	public boolean isUnsolicitedDueToProcessObjectStatus(ExternalMessage message, ProcessObject po){
		// This case is called in case the ProcessObject reached a state in which Async
		// responses cannot be used to trigger a process change.
		if(po instanceof OmOrderAction){
			OrderActionStatusTP.OrderActionStatus status = ((OmOrderAction)po).getStatus();
			if(status == OrderActionStatusTP.TC || status == OrderActionStatusTP.CA || status == OrderActionStatusTP.OH){
				return true;
			}
		}	
		return false;
	}	

	/**
	 * The unsolicited message is persisted so it can be revived later. A persistence failure is
	 * rethrown unchecked.
	 */
	@Override
	public void handleSpecificUnsolicitedMessage(ExternalMessage message){
		//persistence adaptor is required.
		DataManager dm = DataManagerFactory.get();
		try {
			dm.insertObject(message);
		} catch (DataManagerException e) {
			throw new CoreRuntimeException(e);
		}
	}

	/**
	 * Always throws, so the message is rejected back to CRM rather than silently dropped.
	 */
	public void handleGeneralUnsolicitedMessage(ExternalMessage message){
		log.error("NotifyCaseClosure: Sending Retry to CRM. Message cannot be processed " + message.getCorrelationId());
	    throw new RuntimeException("ASYNC message could not be processed"+ message.getCorrelationId());
			
	}

	/**
	 * Must return the same key as getCorrellationID, which is the case id. Otherwise a saved
	 * message is never matched to the revived task. An order with no case fails on get(0).
	 */
	@Override
	public String getCorrelationIDForRevivingRequest(ProcessTask task){
		OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) task.getProcessObject();
		OmOrder omOrder = omOrderActionImpl.getorder();
		List<OmsCrmCase> caseList = OmsCrmCase.getAllCrmCasesForOrder(omOrder.getOrderUnitIdVal());
		// If several cases are associated with the order, the first one is used.
		String caseId = caseList.get(0).getmCaseId();
		return caseId;
	}

	/**
	 * Processing stops at the first saved request that has no waiting subscription, and later
	 * requests stay unprocessed. The return value is always success; failures surface only as
	 * exceptions.
	 */
	@Override
	public ErrorCode processRevivedRequests(List<ExternalMessage> savedRequests){
		ErrorCode retCode = ErrorCode.successCN;
		AsyncResponseManagerPHD asyncResponseManager = AsyncResponseManagerPHD.getInstance();
		AsyncMessageSubscription waitingSubscription = null;
		for (ExternalMessage savedRequest : savedRequests){
			//find the appropriate subscription id. Do not remove it before kernel handles the request, since in case of error, it is better to not remove it in order to enable better error handling.
			waitingSubscription = asyncResponseManager.findWaitingSubscription(savedRequest, this);
			if (waitingSubscription == null){
				break;
			}
			// set the new stepinstance id.
			savedRequest.setStepInstanceId(waitingSubscription.getReceiverId());
			try {
				// Handle each request.
				asyncResponseManager.handleResponse(savedRequest.getData(), this);
			} catch (AsyncMessageHandlingException e) {
				// Push the error 3009 to the IlMessageStack. 
				IlMessage msg = new IlMessage( 3009, e, true );
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				throw new CoreRuntimeException(e.getLocalizedMessage(), e);
			}
		}
		return retCode;
	}
	
	/**
	 * returns unique ID of external request
	 * @param message ServiceInputMessageType object
	 * @return String unique ID of external request
	 */
	protected String getCorrellationID(Serializable message) {
        String caseId = ((NotifyCaseClosureServiceInput)message).getCaseIdX9();
		return caseId;
	}
	
    protected String getDefaultInitiator() {
        return INITIATOR_SYSTEM;
    }
    
    protected String getErrorCode(ExternalMessage message, OmOrderAction oa) throws AsyncMessageHandlingException {
        NotifyCaseClosureServiceInput incomingMsg = (NotifyCaseClosureServiceInput)message.getData();
        // translation of External status (such as Failed) is done directly in message handler
        String externalStatus = getExternalStatus(incomingMsg);
        List<String> externalErrors = getExternalErrors(incomingMsg);
        return getTranslatedStatus(externalStatus, externalErrors, oa);
    }
    
    /**
     * Returns the status of CRM response.
     * @param request - CRM response.
     * @return status of the request.
     * @throws AsyncMessageHandlingException 
     */
    protected String getExternalStatus(NotifyCaseClosureServiceInput request) throws AsyncMessageHandlingException {
        // Every notification that carries a case id maps to CS. Without a case id the status is
        // null.
        String retStatus = null;
        if ( request.getCaseIdX9() != null){
            CRMValidResponseStatuses crmStatus = CRMValidResponseStatuses.CS;
            retStatus = crmStatus.toString();
        }
        return retStatus;
    }
    
    /**
     * by default there is no error codes on CRM response.
     * @param request - CRM response.
     * @return Empty list
     */
    protected List<String> getExternalErrors(NotifyCaseClosureServiceInput request) {
           return Collections.emptyList();
    }

    protected String getTranslatedStatus(String externalStatus, List<String> externalErrors, OmOrderAction oa) throws AsyncMessageHandlingException {
        IlQueryHolder o_query = new IlQueryHolder();
        // The HighestPriorityTranslation query must be configured; otherwise message 3100 is
        // pushed and the call fails.
        if(IlQuery.getTheQuery(errorCodeQueryCN, o_query) != ErrorCode.successCN) { // query not configured
			IlMessage msg = new IlMessage(3100 ,errorCodeQueryCN );
				IlSession.getSession().getMessageStack().push(msg);
			throw new AsyncMessageHandlingException(msg.getMsgText());
        }
        IlQuery algQuery = o_query.value;
        //Filling where clause with error where clause or 'ANY'.
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(" ('");
        if (Utils.isNotEmpty(externalErrors)) {
            for(String err : externalErrors) {
                strBuf.append(err);
                strBuf.append("', '");
            }
        }
        strBuf.append("ANY'))");
        String whereClause = algQuery.getwhereClause();
        whereClause = whereClause + strBuf.toString();
        algQuery.setwhereClause(whereClause);
        
        // Binding order must match the query placeholders: the status twice, then the order action
        // type code.
        algQuery.addParameter(externalStatus);
        algQuery.addParameter(externalStatus);
        algQuery.addParameter(oa.getOrderTypeNameVal().getCode());
        List<ExtStatusTranslation> translations = new ArrayList<ExtStatusTranslation>();
        if(algQuery.executeQuery(translations)!= ErrorCode.successCN) { // query execution failed
			IlMessage msg = new IlMessage(725, errorCodeQueryCN);
				IlSession.getSession().getMessageStack().push(msg);
			throw new AsyncMessageHandlingException(msg.getMsgText());
        }
        // No matching row is reported through message 420 and a null result, not an exception.
        if(translations.isEmpty()) {
            // translation table does not have this status, update workitem of OA and show error message
            IlMessage msg = new IlMessage(420 ,errorCodeQueryCN ,"ExtStatusTranslation", "ExtStatus, OaType", externalStatus+", "+oa.getOrderTypeNameVal().getCode() );
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
        // Only the first row returned by the query is used.
        return translations.get(0).getTargetCode();
    }
}
