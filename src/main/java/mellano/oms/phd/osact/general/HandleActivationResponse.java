/*
 * Lets an activity record a hand-entered activation result and feed it through the same
 * asynchronous-response path used for external messages. check validates the mandatory status and
 * provisioning date. save turns the three fields into an AamAsynchResponse, wraps it as an
 * ExternalMessage from the lazily created notify-activation handler, and hands it to the inherited
 * handleExternalMessages. run short-circuits when the provisioning status is NR. The cached
 * messageHandler field is shared by getMessageType, getAsyncResponseHandler and the save path.
 */
package mellano.oms.phd.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.phd.async.IAsyncMsgHandlerPHD;
import mellano.ofc.process.ActivityManager;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.ProvisioningStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.general.HandleAsyncResponseBase;
import mellano.oms.phd.infra.domains.ActivationStatusTP;
import mellano.oms.phd.osact.foundation.AsyncResponseReceiver;
import mellano.oms.phd.services.activation.NotifyActivationOrderMessageHandler;

import com.mellano.cih.services.orderingactivities.lib.HandleActivationResponseManualCompletionSDO;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;
import com.mellano.services.servicedomain.AamAsynchResponse;
import com.mellano.services.servicedomain.OrderResponseType;

import java.util.Collections;

public abstract class HandleActivationResponse extends HandleAsyncResponseBase implements AsyncResponseReceiver 
{
    public static final String atch$HandleActivationResponse$PrimaryKey = "ObjName";

    /**
     * Null until getMessageHandler first creates it, so read it through that method rather than
     * directly.
     */
    protected AsyncMsgHandlerBase messageHandler;
    
    public abstract ActivationStatusTP.ActivationStatus getActivationStatus();

    public abstract void setActivationStatus(ActivationStatusTP.ActivationStatus parm_atch_activationStatus);

    public abstract java.util.Date getProvisioningDate();

    public abstract void setProvisioningDate(java.util.Date parm_atch_ProvisioningDate);

    public abstract String getActivationStatusMessage();

    public abstract void setActivationStatusMessage(String parm_atch_ActivationStatusMessage);

    public static IlEntity find(String pk)
    {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(HandleActivationResponse.class,pk);
    }

    public static IlEntity create(String pk) throws DataManagerException
    {
        return (IlEntity)DataManagerFactory.get().create(HandleActivationResponse.class,pk);
    }

    public static void run(StepInst step)
    {
        ActivityManager.getInstance().runActivity(step);
    }
    protected AsyncMsgHandlerBase getMessageHandler()
    {
        // The handler is created once and reused, so every message this activity builds, and the
        // type it reports, come from the same handler instance.
        if (messageHandler == null )
            messageHandler = (NotifyActivationOrderMessageHandler)Factory.CreateAnon(NotifyActivationOrderMessageHandler.class);
        return messageHandler;
    }
    protected String getMessageType()
    {
        return getMessageHandler().getMessageType(); 
    }
    /**
     * Uses the order unit id of the order action as the correlation id
     */
    protected String retrieveCorrelationID()
    {
        // Assumes the process object is an order action; any other type fails the cast.
        OmOrderAction oa = (OmOrderAction) getProcessObject();
        return oa.getorderUnitId();
    }
    protected boolean isCompletionStatus(ActivityCompletionStatusTP.ActivityCompletionStatus status)
    {
        // Only ActivationComplete is treated as a completion status; every other value returns
        // false.
        return status == mellano.oms.phd.infra.domains.ActivityCompletionStatusTP.ActivationComplete;
    }
    public Class getSdoClass()
    {
        return HandleActivationResponseManualCompletionSDO.class;
    }

    public Class getSharedSdoClass()
    {
        return null;
    }
    public ErrorCode load(BooleanHolder ioIsToPromptForm)
    {
        return super.load(ioIsToPromptForm);    
    }

    public ErrorCode check()
    {
        // Holds the last missing field found, so when both fields are null the date check
        // overwrites the status name and the message names only ActivationStatusDate.
        String missingMandatoryField = null;
        if (getActivationStatus() == null)
            missingMandatoryField = "ActivationStatus";
        if (getProvisioningDate() == null)
            missingMandatoryField = "ActivationStatusDate";
        if (missingMandatoryField != null)
        {
            IlMessage msg = new IlMessage(1000089, missingMandatoryField);
            IlSession.getSession().getMESSAGE_STACK().push(msg);
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;      
    }
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
    {
        AamAsynchResponse aamAsynchResponse = createAamAsynchResponse();
        ErrorCode retValue = callActivationMessageHandler(aamAsynchResponse, oCompletionStatus);
        return retValue;
    }
    public ErrorCode run(BooleanHolder oCompleteActivityH, ActivityCompletionStatusHolder oCompletionStatusH)
    {
    	// When the provisioning status is NR the activity completes at once and super.run is
    	// skipped, so no response handling happens and the completion status holder is left
    	// unchanged.
    	if(ProvisioningStatusTP.NR.equals(getOrderAction().getPROVISIONING_INFO().getProvisioningStatus())){
    		/* Provisioning status NR: complete the activity without further checks */
   			oCompleteActivityH.value = true;
    		return ErrorCode.successCN;
    	}
    	
    	return super.run(oCompleteActivityH, oCompletionStatusH);
    }
    protected AamAsynchResponse createAamAsynchResponse()
    {
        AamAsynchResponse asyncResponse = new AamAsynchResponse();
        
        // prepare OrderResponseType
        OrderResponseType orderResponse = new OrderResponseType();
        
        // getActivationStatus must be non-null here, which check enforces; a null value would
        // throw on getCode.
        orderResponse.setStatusX1(getActivationStatus().getCode());
        orderResponse.setProvisioningDateX1(getProvisioningDate());
        // The single free-text status message is sent as a one-element array, even when it is
        // null.
        String statusReasons[] = new String[1];
        statusReasons[0] = getActivationStatusMessage();
        orderResponse.setMessagesX1(statusReasons);
        // The response carries the order action id, not the order unit id that
        // retrieveCorrelationID uses.
        orderResponse.setOrderIdX1(getorderActionId());
        
        // prepare AamAsynchResponse
        asyncResponse.setOrderResponseX1(orderResponse);

        return asyncResponse;
    }
    
    protected ErrorCode callActivationMessageHandler(AamAsynchResponse aamAsynchResponse, ActivityCompletionStatusHolder oCompletionStatus)
    {
//      Create a new external message using the message handler APIs
        ExternalMessage message = getMessageHandler().createExternalMessage(aamAsynchResponse);
        // Passes a one-element list holding only this response to the inherited message handling.
        setExternalMessages(Collections.singletonList(message));
        // execute
        BooleanHolder oCompleteActivityH = new BooleanHolder();
        ErrorCode retVal =  handleExternalMessages(oCompleteActivityH, oCompletionStatus);
        // If the run succeeded but did not complete the activity, the method returns
        // commitWithoutCompleteCN, so the caller can tell saving apart from completing.
        if ( (retVal == ErrorCode.successCN) && (!oCompleteActivityH.value) )
            return ErrorCode.commitWithoutCompleteCN;
        if (retVal == ErrorCode.errorCN)
        {
            // On failure, message 37 is also pushed onto the session stack; any other code passes
            // through unchanged.
            IlMessage msg = new IlMessage(37);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return retVal;
}

    public IAsyncMsgHandlerPHD getAsyncResponseHandler()
    {
        // Returns the same cached handler that save uses, cast to the PHD handler interface.
        return (IAsyncMsgHandlerPHD)getMessageHandler();
    }
}
