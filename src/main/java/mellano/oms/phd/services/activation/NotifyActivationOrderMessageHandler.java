/*
 * Handles asynchronous activation responses for order actions. It keys each response by the order
 * ID inside it, turns the response status into an internal error code, and maps step instances
 * back to their order units. The status passes through getExternalStatus, getExternalErrors and
 * getTranslatedStatus, which extends the where clause of a stored translation query and takes its
 * first row. Saved requests revived later are matched to waiting subscriptions and fed through the
 * response manager with this handler.
 */
package mellano.oms.phd.services.activation;

import mellano.core.CoreRuntimeException;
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
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.aamintegration.utils.AamValidResponseStatuses;

import com.mellano.ordering.mapping.AsyncMsgHandlerBase;
import com.mellano.services.servicedomain.AamAsynchResponse;
import com.mellano.services.servicedomain.OrderResponseType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotifyActivationOrderMessageHandler extends AsyncMsgHandlerBase implements IAsyncMsgHandlerPHD
{
    public static final String msgTypeCN = "RequestActivationMessage";
    public static final String initiatorCN = "AAM";
    public static final String errorCodeQueryCN = "HighestPriorityTranslation";

    /**
     * Defines the key of the message: the order ID of the response.
     */
    protected String getCorrellationID(Serializable message)
    {
        // Throws ClassCastException for any payload other than AamAsynchResponse, and
        // NullPointerException if it carries no order response.
        AamAsynchResponse response = (AamAsynchResponse) message;
        String correllationID = response.getOrderResponseX1().getOrderIdX1();
        return correllationID;
    }

    protected String getDefaultInitiator()
    {
        return initiatorCN;
    }

    protected String getErrorCode(ExternalMessage message, OmOrderAction oa) throws AsyncMessageHandlingException
    {
        AamAsynchResponse response = (AamAsynchResponse) message.getData();
        String externalStatus = getExternalStatus(response);
        List<String> externalErrors = getExternalErrors(response);
        return getTranslatedStatus(externalStatus, externalErrors, oa);
    }

    protected String getExternalStatus(AamAsynchResponse response) throws AsyncMessageHandlingException
    {

        AamValidResponseStatuses aamStatus = null;
        if (response.getOrderResponseX1() != null)
        {
            OrderResponseType orderResponse = response.getOrderResponseX1();
            aamStatus = getResponseStatus(orderResponse);
        }

        // Null when the response has no order response; otherwise the enum constant's name.
        String retStatus = aamStatus == null ? null : aamStatus.toString();
        return retStatus;
    }

    protected AamValidResponseStatuses getResponseStatus(OrderResponseType response) throws AsyncMessageHandlingException
    {
        String aamStatus = response.getStatusX1();
        // Enum.valueOf throws IllegalArgumentException for a status that names no constant and
        // NullPointerException for a null status; neither is the declared
        // AsyncMessageHandlingException.
        AamValidResponseStatuses status = AamValidResponseStatuses.valueOf(aamStatus);
        return status;
    }

    protected List<String> getExternalErrors(AamAsynchResponse response)
    {
        // Always empty here, so the list appended to the query holds only 'ANY'; an override adds
        // external error codes ahead of it.
        return Collections.emptyList();
    }

    protected String getTranslatedStatus(String externalStatus, List<String> externalErrors, OmOrderAction oa)
            throws AsyncMessageHandlingException
    {
        IlQueryHolder o_query = new IlQueryHolder();
        // The stored query is fetched by name; failure pushes message 3100 and aborts handling
        // with an AsyncMessageHandlingException carrying its text.
        if (IlQuery.getTheQuery(errorCodeQueryCN, o_query) != ErrorCode.successCN)
        {
            IlMessage msg = new IlMessage(3100, errorCodeQueryCN);
            IlSession.getSession().getMessageStack().push(msg);
            throw new AsyncMessageHandlingException(msg.getMsgText());
        }

        IlQuery algQuery = o_query.value;

        // adding error codes variables
        StringBuffer strBuf = new StringBuffer();
        // Builds a quoted list closed by 'ANY' and two parentheses: errors E1 and E2 give ('E1',
        // 'E2', 'ANY')), and no errors give ('ANY')). The text is appended unchanged, so the
        // stored where clause has to be written to be completed by it.
        strBuf.append(" ('");
        if (Utils.isNotEmpty(externalErrors))
        {
            for (String err : externalErrors)
            {
                strBuf.append(err);
                strBuf.append("', '");
            }
        }
        strBuf.append("ANY'))");
        String whereClause = algQuery.getwhereClause();
        whereClause = whereClause + strBuf.toString();
        algQuery.setwhereClause(whereClause);

        /* adding new parameters */
        algQuery.addParameter(externalStatus);
        algQuery.addParameter(externalStatus);
        algQuery.addParameter(oa.getOrderTypeNameVal().getCode());

        List<ExtStatusTranslation> translations = new ArrayList<ExtStatusTranslation>();
        // A query failure pushes message 725 and throws, unlike an empty result, which returns
        // null below.
        if (algQuery.executeQuery(translations) != ErrorCode.successCN)
        {
            IlMessage msg = new IlMessage(725, errorCodeQueryCN);
            IlSession.getSession().getMessageStack().push(msg);
            throw new AsyncMessageHandlingException(msg.getMsgText());
        }

        // if status not found in alg, report it and return null
        if (translations.isEmpty())
        {
            IlMessage msg = new IlMessage(420, errorCodeQueryCN, "ExtStatusTranslation", "ExtStatus, OaType",
                    (externalStatus + ", " + oa.getOrderTypeNameVal().getCode()));
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }

        // pick the status with highest priority (first one from SELECT query with OrderBy)
        return translations.get(0).getTargetCode();
    }

    /**
     * Returns message type for async message expected by process.
     */
    @Override
    public String getMessageType()
    {
        return msgTypeCN;
    }

    public List<String> getProcessObjIDsBySenderID(String senderId)
    {
        // Returns null when the sender ID names no step instance or no task. Otherwise it returns
        // the single order unit ID of the task's process object, which must be an OmOrderAction.
        ActivityManager activityManager = ActivityManager.getInstance();

        BaseStepInst stepInst = activityManager.getStepInstance(senderId, false);
        if (stepInst == null)
        {
            return null;
        }

        ActivityLayer activityLayer = activityManager.getActivityLayer();

        ProcessTask task = activityLayer.getTask(senderId);

        if (task == null)
        {
            return null;
        }

        OmOrderAction processObject = (OmOrderAction) task.getProcessObject();

        return Collections.singletonList(processObject.getorderUnitId());
    }

    public boolean isUnsolicitedDueToProcessObjectStatus(ExternalMessage message, ProcessObject po)
    {
        // Responses for order actions in status TC, CA or OH are reported as unsolicited; every
        // other status accepts them.
        OrderActionStatusTP.OrderActionStatus status = ((OmOrderAction) po).getStatus();
        if (status == OrderActionStatusTP.TC || status == OrderActionStatusTP.CA || status == OrderActionStatusTP.OH)
        {
            return true;
        }
        return false;
    }

    @Override
    // correlation ID is equal to process instance ID
    public String getCorrelationIDForRevivingRequest(ProcessTask task)
    {
        return task.getProcessInstanceId();
    }

    @Override
    // each saved request is handled for its waiting subscription; stops at the first request without one
    public ErrorCode processRevivedRequests(List<ExternalMessage> savedRequests)
    {
        ErrorCode retCode = ErrorCode.successCN;

        AsyncResponseManagerPHD asyncResponseManager = AsyncResponseManagerPHD.getInstance();

        AsyncMessageSubscription waitingSubscription = null;
        for (ExternalMessage savedRequest : savedRequests)
        {
            waitingSubscription = asyncResponseManager.findWaitingSubscription(savedRequest, this);
            if (waitingSubscription == null)
            {
                break;
            }
            // The request takes its waiting subscription's receiver as step instance before it is
            // handled.
            savedRequest.setStepInstanceId(waitingSubscription.getReceiverId());
            try
            {
                asyncResponseManager.handleResponse(savedRequest.getData(), this);
            } catch (AsyncMessageHandlingException e)
            {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                throw new CoreRuntimeException(e.getLocalizedMessage(), e);
            }

        }

        return retCode;
    }
}
