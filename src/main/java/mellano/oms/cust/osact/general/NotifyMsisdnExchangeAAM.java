package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.error.AssertionException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.gpve.utils.datatypes.request.CustomerType;
import mellano.ofc.async.AsyncMessageSubscription;
import mellano.ofc.async.AsyncResponseManager;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.ofc.async.lib.SubsriptionRole;
import mellano.ofc.cust.async.AsyncResponseManagerImpl;
import mellano.ofc.phd.async.IAsyncMsgHandlerPHD;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ExternalResponse;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.apcore.ApItem;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aamintegration.builder.RequestBuilderContextImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.services.activation.NotifyActivationOrderMessageHandlerImpl;
import mellano.oms.hrm.Role;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ProvisioningStatusTP;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.infra.domains.SyncStepStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmProvisioningInfo;
import mellano.oms.osact.general.AbstractExternalInterfaceActivity;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.persist.ActivationMessage;
import mellano.oms.phd.aif.consumer.ProcessActivationOrderConsumerOutput;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osact.foundation.AsyncResponseReceiver;
import mellano.oms.phd.osmediation.AAMInterface;
import mellano.oms.phd.services.activation.NotifyActivationOrderMessageHandler;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Base class for activities that exchange the MSISDNs of two synchronized order
 * actions through AAM.
 * 
 * The two order actions are identified by the shared synchronization criteria,
 * which is also the primary key of the persisted MsisdnExchange record.
 * 
 * The exchange is done in three steps using a temporary MSISDN:
 * - first exchange:  A => TMP on the first order action
 * - second exchange: B => A on the second order action
 * - third exchange:  TMP => B on the first order action
 * Each step can be reverted if a later step fails.
 *
 * Exchange statuses
 * - SNDF - request sent forward
 * - SNDR - revert request sent
 * - DONE - step completed
 * - WAIT - step not yet performed
 */
public abstract class NotifyMsisdnExchangeAAM extends AbstractExternalInterfaceActivity implements SynchronizableSingleInst, AsyncResponseReceiver {

	// Data Fields /////////////////////////////////////////////////////////////	
    protected MsisdnExchangeIntf	exchangeData;
    protected String 				sharedSynchCriteria;

    protected OmOrderActionImpl     firstOrderAction; 
    protected OmOrderActionImpl     secondOrderAction; 
    protected boolean               isRequestSuccessful;

    protected NotifyActivationOrderMessageHandlerImpl messageHandler;
    
    // Statuses to indicate which exchange was performed successfully
	protected static final String	SENT_FWD	= "SNDF";
	protected static final String	SENT_RVT	= "SNDR";
	protected static final String	EXCHNG_DONE	= "DONE";
	protected static final String	WAITING		= "WAIT";

	protected static final String	MSG_TYPE_CN					= "RequestActivationMessage";

	protected static final String	ASYNC_SUBSCRIBE_ERROR		= "The subscribe to Async mecanism did not complete successfully";
	protected static final String	AAM_SUCCESS_STATUS			= "CS"; // Completed Successfuly

	private static final Log LOG = LogManagerFactory.get().find(NotifyMsisdnExchangeAAM.class);

	// Constructors ////////////////////////////////////////////////////////////
    /**
     * Creates new instance
     */
    public NotifyMsisdnExchangeAAM() 
    {
        super();
        // No product diff is computed for this activity. getItemDiffImplementorInstance returns
        // null to match.
        isProductDiffNeeded = false;
    } // NotifyMsisdnExchangeAAM
	    
	// Static Methods //////////////////////////////////////////////////////////
    public static void run(StepInst step)
    {
        ActivityManager.getInstance().runActivity(step);
    } // run
	    
	// Methods /////////////////////////////////////////////////////////////////

	// Core Processing Methods /////////////////////////////////////////////////
	/**
	 * Main processing method for the activity
	 * 
	 * Initializes the exchange state, advances the exchange state machine and
	 * saves the exchange record.
	 * 
	 * @param oCompleteActivity
	 *            - to complete the activity or not
	 * @param oCompletionStatus
	 *            - with status
	 */
    @Override
    public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode result = initActivity(oCompleteActivity);
		if (result != ErrorCode.successCN) {
			return result;
		}

		// In run(), isRequestSuccessful is not set. The branches for a sent status read whatever
		// value the field already holds.
		result = runStateMachine(oCompleteActivity, oCompletionStatus);

		// The record is saved even when the state machine returned an error, because the failure
		// branches reset statuses to WAITING or DONE. The next run must resume from those
		// statuses.
		saveMsisdnExchange();
		return result;	    
	}
	
    public ErrorCode processExternalMessages(BooleanHolder oCompleteActivityH, ActivityCompletionStatusHolder oCompletionStatusH)
    {
        ErrorCode result = initActivity(oCompleteActivityH);
        if (result != ErrorCode.successCN) {
            return result;
        }

        BooleanHolder isReqSuccessful = new BooleanHolder(false);
        result = handleExternalMessages(isReqSuccessful);
        // When no message was received or handled, the state machine is not run and nothing is
        // saved. The persisted statuses stay as they were for the next delivery.
        if (result == ErrorCode.successCN) {
            // The state machine reads the field, not the holder, so the value is copied across
            // before it runs.
            isRequestSuccessful = isReqSuccessful.value;

            result = runStateMachine(oCompleteActivityH, oCompletionStatusH);
            
            saveMsisdnExchange();
        }
        
        return result;
    }
    
    /*
     *  Called from both 'run' and 'processExternalMessages'
     */
    protected ErrorCode initActivity(BooleanHolder oCompleteActivity) {
        
        /***** Initialization ********************/
        oCompleteActivity.value = false;
        
        // Check required preconditions
        ErrorCode result = validateOrderActions();
        if (result != ErrorCode.successCN) {
            return result;
        }
        
        // Retrieve exchange criteria
        if (sharedSynchCriteria == null) {
            // The criteria are computed once per instance and always from the first order action.
            calculateCriteria(firstOrderAction);
        }
		
		// Retrieve current exchange state (or create it if non-existent)
        result = initOrLoadCurrentState();
        return result;
    }

    /*
     *  Called from both 'run' and 'processExternalMessages'
     */
	protected ErrorCode runStateMachine(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
        
		// The status checks run in a fixed order: the first exchange, then the second, then the
		// third, and the WAITING checks for the later steps come only after all the sent statuses.
		// A fresh record has all three statuses at WAITING, so it always starts here with step 1.
		// If step 1 fails to send, its status stays WAITING and the next run retries it.
		if (WAITING.equals(exchangeData.getFirstExchangeStatus()))
		{
			//*** STEP 1: Do first MSISDN exchange: A => TMP ***\\
			
			// We don't know if previous time we were in this step the data updated properly
			// so we will do the update again even if it was done
			ErrorCode result = doFirstExchange();
			return result;

		}

		if (SENT_FWD.equals(exchangeData.getFirstExchangeStatus()))
		{
			if (isRequestSuccessful)
			{
				//***STEP 2: Do second MSISDN exchange: B => A ***\\
				
				exchangeData.setFirstExchangeStatus(EXCHNG_DONE);

				ErrorCode result = doSecondExchange();
				// If the second exchange cannot be sent, the first exchange is undone. If that
				// revert is sent, the first status becomes SNDR.
				if (result != ErrorCode.successCN) {
                    result = revertFirstExchange();
				}
				return result;
			}
			else
			{
				// First exchange failed - mark it as not performed

				exchangeData.setFirstExchangeStatus(WAITING);

				// Reset the MSISDN to the old value
				setMsisdnOnMainItem(firstOrderAction, exchangeData.getFirstMsisdnNum());
                return ErrorCode.errorCN;
			}
		}

		if (SENT_RVT.equals(exchangeData.getFirstExchangeStatus()))
		{
			if (isRequestSuccessful)
			{
				//***STEP 1b: First MSISDN exchange successfully reverted: TMP => A ***\\

				exchangeData.setFirstExchangeStatus(WAITING);

                // The temporary number is cleared from the record once it is released, so
                // initOrLoadCurrentState reserves a new one on the next run.
                ErrorCode result = releaseTemporaryMsisdnNumber();
                if (result != ErrorCode.errorCN) {
                    exchangeData.setTempMsisdnNum(null);
                }
                return result;
			}
			else
			{
				// Revert of the first exchange failed - keep the first exchange as done
				
				exchangeData.setFirstExchangeStatus(EXCHNG_DONE);
				
				// Reset the MSISDN to the TMP value
				setMsisdnOnMainItem(firstOrderAction, exchangeData.getTempMsisdnNum());

				return ErrorCode.errorCN;
			}
		}			
		
		if (SENT_FWD.equals(exchangeData.getSecondExchangeStatus()))
		{
			if (isRequestSuccessful)
			{
				//*** STEP 3: Do third MSISDN exchange: TMP => B ***\\
				
				exchangeData.setSecondExchangeStatus(EXCHNG_DONE);

				ErrorCode result = doThirdExchange();
				// If the third exchange cannot be sent, the second exchange is undone. If that
				// revert is sent, the second status becomes SNDR.
				if (result != ErrorCode.successCN) {
                    result = revertSecondExchange();
				}
				return result;				
			}
			else
			{
				// Second exchange failed - do revert of the first exchange

				exchangeData.setSecondExchangeStatus(WAITING);

				// Reset the MSISDN to the old value
				setMsisdnOnMainItem(secondOrderAction, exchangeData.getSecondMsisdnNum());

				// Cleanup the first exchange
				ErrorCode result = revertFirstExchange();

				return result;				
			}			
		}

		if (SENT_RVT.equals(exchangeData.getSecondExchangeStatus()))
		{
			if (isRequestSuccessful)
			{
				//***STEP 2b: Second MSISDN exchange successfully revert: A => B ***\\
				
				exchangeData.setSecondExchangeStatus(WAITING);

				// Cleanup the first exchange
                ErrorCode result = revertFirstExchange();
                return result;
			}
			else
			{
				// Revert of the second exchange failed - keep the second exchange as done
				
				exchangeData.setSecondExchangeStatus(EXCHNG_DONE);

				// Reset the MSISDN to the value of the first order action
				setMsisdnOnMainItem(secondOrderAction, exchangeData.getFirstMsisdnNum());

				return ErrorCode.errorCN;				
			}
		}

		if (SENT_FWD.equals(exchangeData.getThirdExchangeStatus()))
		{
			if (isRequestSuccessful)
			{
				exchangeData.setThirdExchangeStatus(EXCHNG_DONE);
				
				//***STEP 4: Clean up remaining MSISDN exchange steps ***\\
				
				ErrorCode result = releaseTemporaryMsisdnNumber();
				// Complete the activity only after the temporary MSISDN was released
				if (result == ErrorCode.successCN) {
				    // The activity completes only after the release succeeds. A failed release
				    // leaves the third exchange DONE, so the release is retried on the next run.
				    result = cleanUpAndCompleteActivity(oCompleteActivity);
				}
                return result;
			}
			else
			{
				// Third exchange failed - do revert of the second exchange
				
				exchangeData.setThirdExchangeStatus(WAITING);

				// Restore TMP number as the number of the first item
				setMsisdnOnMainItem(firstOrderAction, exchangeData.getTempMsisdnNum());

				// Cleanup the second exchange
				ErrorCode result = revertSecondExchange();
				return result;				
			}						
		}

		// This is reached on a rerun after the second send failed and its revert could not be
		// sent, leaving the first exchange DONE and the second WAITING. A send failure again
		// triggers a revert of the first exchange.
		if (WAITING.equals(exchangeData.getSecondExchangeStatus()))
		{
			ErrorCode result = doSecondExchange();
			if (result != ErrorCode.successCN)
				result = revertFirstExchange();
			return result;
		}
		
		// This is reached after the third send failed and the revert of the second could not be
		// sent.
		if (WAITING.equals(exchangeData.getThirdExchangeStatus()))
		{
			ErrorCode result = doThirdExchange();
			if (result != ErrorCode.successCN)
				result = revertSecondExchange();
			return result;
		}
		
		// This is reached when the third exchange was already DONE, for example after an earlier
		// release of the temporary MSISDN failed. The release is retried before the activity
		// completes.
		if (EXCHNG_DONE.equals(exchangeData.getThirdExchangeStatus()))
		{
			ErrorCode result = releaseTemporaryMsisdnNumber();
			// Complete the activity only after the temporary MSISDN was released
			if (result == ErrorCode.successCN) {
			    result = cleanUpAndCompleteActivity(oCompleteActivity);
			}
            return result;
		}
		
		// We should never reach here
		logError("==> Illegal exchange state");
        return ErrorCode.errorCN;
	}
	
    /**
     * Set the MSISDN on a main item of the specified order action.
     * 
     * @param orderAction
     * @param msisdnNum
     */
    protected void setMsisdnOnMainItem(OmOrderActionImpl orderAction, String msisdnNum) {

        ApItem mainItem = orderAction.getAPITEM_RELVal();
        mainItem.setAttribute("MSISDN", msisdnNum);
    }
    
    /*
     *  Runs the rules, unsubscribes from async messages and completes the activity
     */
    protected ErrorCode cleanUpAndCompleteActivity(BooleanHolder oCompleteActivity) {
        
        ErrorCode result = runRulesAndUnsubscribeFromAsyncMecanism();
        if (result != ErrorCode.successCN) {
            return result;
        }
        
        // Complete the activity only after the final stage of the process is complete       
        oCompleteActivity.value = true;
        // Fresh holders are passed, so the caller's completion status holder is not changed here.
        result = analizRespond(new BooleanHolder(), new ActivityCompletionStatusHolder());
        
        return result;
    }

    protected String buildExchangeLogMessage(String ordinal, String fromNumber, String toNumber) {
        // For example, ("first", "111", "999") gives "NotifyMsisdnExchangeAAM --> Attempting first
        // MSISDN exchange: from 111 to 999" followed by a newline.
        StringBuilder sb = new StringBuilder("NotifyMsisdnExchangeAAM --> Attempting ");
        sb.append(ordinal).append(" MSISDN exchange: from ").append(fromNumber).append(" to ").append(toNumber).append("\n");

        return sb.toString();
    }
	
	/**
	 * Changes MSISDN to temporary value on order action 'firstOrderAction'
	 */
    protected ErrorCode doFirstExchange() {
        logInfo(buildExchangeLogMessage("first", exchangeData.getFirstMsisdnNum(), exchangeData.getTempMsisdnNum()));

        // Change MSISDN from A => TMP
        ErrorCode result = performExchange(firstOrderAction, exchangeData.getTempMsisdnNum(), null);
        
        if (result == ErrorCode.successCN) {
            exchangeData.setFirstExchangeStatus(SENT_FWD);
        } else {
            logWarning("NotifyMsisdnExchangeAAM --> First MSISDN exchange failed\n");
        }        

        return result;
    }
	
	/*
	 * Reverses the first exchange e.g. does first exchange in reversed direction
	 */
	protected ErrorCode revertFirstExchange() {
        logInfo(buildExchangeLogMessage("revert first", exchangeData.getTempMsisdnNum(), exchangeData.getFirstMsisdnNum()));
        // Perform revert on the first order action from A => TMP to TMP => A
        ErrorCode result = performExchange(firstOrderAction, exchangeData.getFirstMsisdnNum(), null);

        if (result == ErrorCode.successCN) {
            exchangeData.setFirstExchangeStatus(SENT_RVT);
        } else {
            logWarning("NotifyMsisdnExchangeAAM --> First MSISDN exchange revert failed\n");
        }        
		
		return result;
	}

	/**
	 * Changes MSISDN to MSISDN of order action 'firstOrderAction' on order action 'secondOrderAction' 
	 */
	protected ErrorCode doSecondExchange() {

		logInfo(buildExchangeLogMessage("second", exchangeData.getSecondMsisdnNum(), exchangeData.getFirstMsisdnNum()));
		
		// Change MSISDN from B => A
		ErrorCode result = performExchange(secondOrderAction, exchangeData.getFirstMsisdnNum(), null);
		
		if (result == ErrorCode.successCN) {
		    exchangeData.setSecondExchangeStatus(SENT_FWD);
		} else {
		    logWarning("NotifyMsisdnExchangeAAM --> Second MSISDN exchange failed\n");
		}
		
		return result;
	}

	/*
	 * Reverses the second exchange e.g. does second exchange in reversed direction
	 */
	protected ErrorCode revertSecondExchange() {
		logInfo(buildExchangeLogMessage("revert second", exchangeData.getFirstMsisdnNum(), exchangeData.getSecondMsisdnNum()));

		// Perform revert on second order action from A => B
		ErrorCode result = performExchange(secondOrderAction, exchangeData.getSecondMsisdnNum(), null);
		
        if (result == ErrorCode.successCN) {
            exchangeData.setSecondExchangeStatus(SENT_RVT);
        } else {
            logWarning("NotifyMsisdnExchangeAAM --> Second MSISDN exchange revert failed\n");
        }        

		return result;
	}

	/**
	 * Changes MSISDN to MSISDN of order action 'secondOrderAction' on order action 'firstOrderAction'
	 * and passes the temporary MSISDN as the old MSISDN
	 */
	protected ErrorCode doThirdExchange() {
        logInfo(buildExchangeLogMessage("third", exchangeData.getTempMsisdnNum(), exchangeData.getSecondMsisdnNum()));

        // Change MSISDN from TMP => B
		ErrorCode result = performExchange(firstOrderAction, exchangeData.getSecondMsisdnNum(), exchangeData.getTempMsisdnNum());
		
		if (result == ErrorCode.successCN) {
		    exchangeData.setThirdExchangeStatus(SENT_FWD);
		} else {
		    logWarning("NotifyMsisdnExchangeAAM --> Third MSISDN exchange failed\n");
		}
		
		return result;
	}

	/**
	 * Checks that exactly 2 order actions are synchronized and stores them
	 */
	protected ErrorCode validateOrderActions() {
	    List<OmOrderActionImpl> orderActions = getSynchronizedProcessObjects();        
        if (orderActions.size() !=2) {
            logWarning("Must have 2 order action to reach MSISDN exchange in order to proceed.");
            return ErrorCode.errorCN;
        }
        // Position in the list decides which order action gets the temporary MSISDN. The record
        // stores first and second ids and MSISDNs by position, so the list order must be the same
        // on every run.
        firstOrderAction = orderActions.get(0);
        secondOrderAction = orderActions.get(1);
	    
	    return ErrorCode.successCN;
	}

	/**
	 * Assume we already have order actions identified when this is called
	 */
    protected ErrorCode initOrLoadCurrentState() {
        ErrorCode result = ErrorCode.successCN;
        
        // Prepare required data containers
        result = findOrCreateMsisdnExchange(sharedSynchCriteria);
        if (result != ErrorCode.successCN) {
            return result;
        }

        // Subscribing runs on every call. It is repeatable because an existing valid subscription
        // is kept.
        result = subscribeToAsyncMecanism();
        if (result != ErrorCode.successCN) {
            createActivityFailedException(ASYNC_SUBSCRIBE_ERROR);
            return result;
        }

        // The temporary MSISDN is reserved only once per record. Later runs reuse the stored
        // number.
        if (Utils.isNullOrEmpty(exchangeData.getTempMsisdnNum())) {
            result = obtainTemporaryMsisdnNumber();
        }        

        return result;
    }

    /**
     * Calculate criteria from contained order actions and store result in sharedSynchCriteria field.
     * @param processObject order action to take the criteria from
     */
	public String calculateCriteria(ProcessObject processObject)
	{
	    OmOrderActionImpl ordActionImpl = (OmOrderActionImpl) processObject;
	    String sharedCriteria = (String)IlSession.getSession().getSessionLocalStorage().get("SHARED_SYNC_CRITERIA");
		// A criteria value in session storage takes priority. It is also copied onto the order
		// action so that later reads of the dynamic attribute find it. If neither source has a
		// value, sharedSynchCriteria keeps its previous value, which may be null.
		if (Utils.isNullOrEmpty(sharedCriteria)) {
			
			// Retrieve the criteria from the dynamic attributes of the order action
            DynOrderingAtr synchCritAtr = ordActionImpl.getDynAtrByName(OmDYNAtrNameImplTP.SHARED_SYNC_CRITERIA);
            if (synchCritAtr != null) {
                sharedSynchCriteria = synchCritAtr.getDynAtrValAsString();
            }
		} else {
		    sharedSynchCriteria = sharedCriteria;
		    ordActionImpl.addDynAtrToContainer(OmDYNAtrNameImplTP.SHARED_SYNC_CRITERIA, sharedCriteria);
		}
		logInfo("NotifyMsisdnExchangeAAM --> Calculate criteria --> " + sharedSynchCriteria);
		return sharedSynchCriteria;
	} 
	
	/**
     * Do the MSISDN exchange using new MSISDN value 'msisdnNum' on the order action 'orderAction'.  
     * The specified order action is the one which we want to update with new MSISDN.
	 * 
	 * @param orderAction
	 * @param msisdnNum - new MSISDN replacing the old MSISDN
	 * @param oldMsisdn - old MSISDN passed to the activation request
	 */
    protected ErrorCode performExchange(OmOrderActionImpl orderAction, String msisdnNum, String oldMsisdn) {
        // Prepare item with new MSISDN
        setMsisdnOnMainItem(orderAction, msisdnNum);
        ErrorCode status;
        
        try {
            // do the AAM module call for Activation Request:
            RequestBuilderContextImpl context = (RequestBuilderContextImpl) RequestBuilderContext.create(orderAction);
            context.setOldMSISDN(oldMsisdn);
            ProcessActivationOrderConsumerOutput acknowledgment;

            acknowledgment = AAMInterface.getFulfillmentInterface().processActivationOrder(context);
            // "ASYNC-QUEUED" and "NR" both count as success here. The step is then marked sent,
            // and the real outcome arrives later through processExternalMessages.
            status = handleAcknowledgment(acknowledgment);
        } catch (ApplicationSecurityException e) {
            IlMessage msg = new IlMessage(MsgImpl.AAMNotAvailable);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        } catch (OperationException e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        }
        return status;
    }
	
    protected ErrorCode obtainTemporaryMsisdnNumber() {
        // The temporary number is reserved against the first order action, the one that holds it
        // during the exchange.
        String temperoryMsisdnNumber = ActivityServicesImpl.getInst().reserveAndGetNewMSISDN(firstOrderAction);

        if (temperoryMsisdnNumber == null) {
            IlMessage msg = new IlMessage(MsgImpl.RetrieveMSISDNFailedCN, firstOrderAction);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        } else {
            exchangeData.setTempMsisdnNum(temperoryMsisdnNumber);
            logInfo("NotifyMsisdnExchangeAAM --> Obtained temporary MSISDN number --> " + exchangeData.getTempMsisdnNum() + "\n");
            return ErrorCode.successCN;
        }
    }
    
    /**
     * Release the temporary MSISDN number
     * 
     * @return ErrorCode
     */
    protected ErrorCode releaseTemporaryMsisdnNumber() {
        // Set the resources for release operation
        List<DispResource> releaseResourcesList = new ArrayList<DispResource>(1);
        DispResource tempMsisdn = (DispResource)Factory.CreateAnon(DispResource.class);
        tempMsisdn.setexternalTypeVal("MSISDN");
        tempMsisdn.setvalue(exchangeData.getTempMsisdnNum());
        tempMsisdn.setactivityName(ResourceActivityNameTP.RE.getDecode(IlSession.getSession().getLocale()));
        tempMsisdn.setexternalType("C");
        
        releaseResourcesList.add(tempMsisdn);
        ErrorCode eStatus = OssInterface.getOssInstance().handleResources(releaseResourcesList);
        // Only errorCN counts as a failure here. Any other code is logged as a release and
        // returned unchanged.
        if (eStatus == ErrorCode.errorCN) {
            // we should stop if an error occurred 
            IlMessage msg = new IlMessage(1000356);
            IlSession.getSession().getMessageStack().push(msg);
            return eStatus;
        } else {
            logInfo("NotifyMsisdnExchangeAAM --> Released temporary MSISDN number --> " + exchangeData.getTempMsisdnNum());
            return eStatus;
        }
    } // releaseTemporaryMsisdnNumber    

    protected ErrorCode handleAcknowledgment(ProcessActivationOrderConsumerOutput acknowledgment) {
        ErrorCode status = ErrorCode.successCN;
        // if the acknowledgment returned is ASYNC-QUEUED then the response arrives later as an async message
        if (acknowledgment.getStatus().equals("ASYNC-QUEUED")) {
            saveRequest(acknowledgment);
            return ErrorCode.successCN;
        } else {
            try {
                if (acknowledgment.getStatus().equals("NR")) {
                    updateOAProvisioningStatus(ProvisioningStatusTP.NR);
                    status = ErrorCode.successCN;
                } else if (acknowledgment.getStatus().equals("AAM_NOT_AVAILABLE")) {
                    updateOAProvisioningStatus(ProvisioningStatusTP.TER);
                    status = ErrorCode.errorCN;
                } else {
                    // Any status other than ASYNC-QUEUED, NR or AAM_NOT_AVAILABLE is treated as a
                    // rejection.
                    updateOAProvisioningStatus(ProvisioningStatusTP.REJ);
                    StringBuffer msg = new StringBuffer();
                    msg.append("Request for provisioning was rejected by external system with status: ").append(acknowledgment.getStatus()).append(" and status message: ").append(acknowledgment.getStatusMessage());
                    createActivityFailedException(msg.toString());
                    status = ErrorCode.errorCN;
                }
                return status;
            } catch (DataManagerException e) {
                return ErrorCode.errorCN;
            }
        }
    }

    protected void saveRequest(ProcessActivationOrderConsumerOutput acknowledgment) {
        OmOrderAction oa = getOrderAction();
        ApItem mainItem = oa.getAPITEM_RELVal();
        ActivationMessage activationMessage = ActivationMessage.get(mainItem.getAPIdVal());

        // The customer is set only on an activation message already stored under the main item id.
        // Nothing is created when none exists.
        if (activationMessage != null) {
            // Set Customer of the request message into the activation message
            CustomerType customer = acknowledgment.getRequestMessage().getBody().getActivationOrder().getCustomer();
            activationMessage.setCustomerType(customer);
        }
    }
    
    /*
     * Update the provisioning status of the order action.
     */
    protected void updateOAProvisioningStatus(ProvisioningStatusTP.ProvisioningStatus provisioningStatus) throws DataManagerException {
        // Used to set only the relevant attributes
        Attribute[] attrsToUpdate = new Attribute[] { Utils.requireAttribute(OmProvisioningInfo.class, "m_provisioningStatus") };
        OmOrderAction orderAction = getOrderAction();
        orderAction.getPROVISIONING_INFO().setProvisioningStatus(provisioningStatus);
        DataManagerFactory.get().updateAttributes(orderAction.getPROVISIONING_INFO(), attrsToUpdate);
        
        // Set the status again outside of the current transaction
        try {
            // Suspend and resume are paired in try/finally, so the caller's transaction is
            // restored even if the setter throws.
            Transaction.suspend();
            orderAction.getPROVISIONING_INFO().setProvisioningStatus(provisioningStatus);
        } finally {
            Transaction.resume();
        }

    }
    
    /*
     *  Loads the MsisdnExchange record, or creates it if it is the first time Exchange procedure called
     */
    protected ErrorCode findOrCreateMsisdnExchange(String pk) {
        // The record is read and inserted with the current transaction suspended, so it is handled
        // apart from the activity's own transaction. The finally block resumes the transaction on
        // every path.
        Transaction.suspend();
        try {
            MsisdnExchange msisdnDataObj = (MsisdnExchange) DataManagerFactory.get().queryByPrimaryKey(MsisdnExchange.class, pk);
            if (msisdnDataObj != null) {
                logInfo("NotifyMsisdnExchangeAAM --> Found previous MsisdnExchangeData record for key --> " + sharedSynchCriteria + "\n");
                exchangeData = MsisdnExchangeData.getMsisdnExchangeDataFromBO(msisdnDataObj);
            } else {
                logInfo("NotifyMsisdnExchangeAAM --> Creating MsisdnExchangeData record for key --> " + sharedSynchCriteria + "\n");
                msisdnDataObj = (MsisdnExchange) DataManagerFactory.get().create(MsisdnExchange.class, pk);
                if (msisdnDataObj == null) {
                    logError("NotifyMsisdnExchangeAAM --> Couldn't create MsisdnExchangeData BO for key --> " + sharedSynchCriteria + "\n");
                    createActivityFailedException("Couldn't create MsisdnExchange BO.");
                    return ErrorCode.errorCN;
                } else {
                    msisdnDataObj.setFirstOrderId(firstOrderAction.getId());
                    msisdnDataObj.setSecondOrderId(secondOrderAction.getId());
                    // The original MSISDNs A and B are read from the items only when the record is
                    // created. Later runs use the stored values, because each exchange step
                    // overwrites the MSISDN attribute on the items.
                    msisdnDataObj.setFirstMsisdnNum(firstOrderAction.getAPITEM_REL().getAttribute("MSISDN"));
                    msisdnDataObj.setSecondMsisdnNum(secondOrderAction.getAPITEM_REL().getAttribute("MSISDN"));
                    
                    // All three statuses start at WAITING, so the first run of the state machine
                    // begins with step 1.
                    msisdnDataObj.setFirstExchangeStatus(WAITING);
                    msisdnDataObj.setSecondExchangeStatus(WAITING);
                    msisdnDataObj.setThirdExchangeStatus(WAITING);
                    
                    DataManagerFactory.get().insertObject(msisdnDataObj);
                    exchangeData = MsisdnExchangeData.getMsisdnExchangeDataFromBO(msisdnDataObj);
                }
            }
        } catch (DataManagerException e) {
            logError("NotifyMsisdnExchangeAAM --> Couldn't create MsisdnExchangeData BO for key --> " + sharedSynchCriteria + "\n");
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;

        } 
        finally {
            Transaction.resume();
        }
        return ErrorCode.successCN;
        
    } // findOrCreateMsisdnExchange


    /*
     * Progress record updating
     */
    protected void saveMsisdnExchange() {
        try {
            Transaction.suspend();
            MsisdnExchange msisdnDataObj = (MsisdnExchange) DataManagerFactory.get().queryByPrimaryKey(MsisdnExchange.class,
                    sharedSynchCriteria);
            ((MsisdnExchangeData) exchangeData).updateBOFromMsisdnExchangeData(msisdnDataObj);
            // Every attribute of the record is written, not only the statuses.
            Attribute[] atrs = Attribute.getAttributes(MsisdnExchange.class);
            DataManagerFactory.get().updateAttributes(msisdnDataObj,atrs);
        } catch (DataManagerException e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return; 
        } finally {
            Transaction.resume();
            // The log is skipped when loading failed before exchangeData was set.
            if (exchangeData != null) {
                logInfo("NotifyMsisdnExchangeAAM --> Saved statuses: " + exchangeData.getFirstExchangeStatus() + ", " + exchangeData.getSecondExchangeStatus() + ", " + exchangeData.getThirdExchangeStatus() + "\n");
            }
        }
    }
    
    /**
     * Subscribes to async messages for both order actions of the exchange.
     * 
     * @return result of the first failed subscription, or of the subscription for the second order action
     */
    @Override
    protected ErrorCode subscribeToAsyncMecanism() {
        ErrorCode result = ErrorCode.errorCN;
        String orderActionId = exchangeData.getFirstOrderId();
        result = subscribeToAsyncMecanismForOrderAction(orderActionId);
        if (result != ErrorCode.successCN) {
            return result;
        }
        orderActionId = exchangeData.getSecondOrderId();
        result = subscribeToAsyncMecanismForOrderAction(orderActionId);
        return result;
    }
    
    protected ErrorCode subscribeToAsyncMecanismForOrderAction(String orderActionId) { 
        // Subscribe on the async messages
        AsyncResponseManagerImpl respMan = (AsyncResponseManagerImpl) AsyncResponseManager.getInstance();
        try {
            // Subscribe using the criteria only if the subscription is not yet valid.
            SubscribeInput subscInput = createAndInitSubscribeMessageInput(orderActionId);

            AsyncMessageSubscription subscription = null;
            subscription = respMan.findSubscription(subscInput);
            // initOrLoadCurrentState calls this on every run. A subscription is created only when
            // none exists or the existing one is no longer valid, so repeated runs do not add
            // duplicates.
            if (subscription == null || (!subscription.isValid())) {
                respMan.subscribeToAsyncMsgsOutOfTransaction(subscInput);
            }
            
            return ErrorCode.successCN;
        } catch (Exception e) {
            createActivityFailedException(e);
            return ErrorCode.errorCN;
        }
    } // subscribeToAsyncMecanismForOrderAction

    /**
	 * Not used by this activity
	 */
    protected void preGetAvailableResourcesHook(SnCriteria criteria, DispResource resource) {
    }
	
	/**
	 * Nothing to invoke; the exchange requests are sent by the state machine
	 */
	protected ErrorCode invokeInterface() {
		return ErrorCode.successCN;
	}

    /**
	 * No item diff is used by this activity
	 */
	protected IItemDiff getItemDiffImplementorInstance(OmOrderAction orderAction) {
	    return null;
	}

    /**
	 * Subscriptions are created per order action in subscribeToAsyncMecanism()
	 */
	protected List<SubscribeInput> createSubscribeMessages() {
	    return null;
	}

    /**
	 * Used to get the message handler that processing the message
	 */
	protected NotifyActivationOrderMessageHandlerImpl getMessageHandler() {
        // The handler is created lazily, once per instance, and is then reused by
        // getAsyncResponseHandler.
        if (messageHandler == null) {
            messageHandler = (NotifyActivationOrderMessageHandlerImpl) Factory.CreateAnon(NotifyActivationOrderMessageHandler.class);
        }
        
        return messageHandler;
    }

    /**
     * retrieved message type which will be processed by this activity
     * 
     * @return
     */
    protected String getMessageType() {
        return MSG_TYPE_CN;
    }

    /**
     * Processes a received message and sets whether the request succeeded.
     * 
     * @param iExtMsg
     *            - the received message
     * @param isRequestSuccessful
     *            - set to true if the processed message status is
     *            AAM_SUCCESS_STATUS, otherwise false
     */
    protected void processExternalMessage(ExternalMessage iExtMsg, BooleanHolder isRequestSuccessful) throws AsyncMessageHandlingException {

        try {
            iExtMsg.setStepInstanceId(this.getStepInstanceIdVal());
            String processedMessageStatus = getMessageHandler().getProcessedMessageStatus(iExtMsg);
            
            // Any status other than CS, including null, counts as a failed request.
            if (AAM_SUCCESS_STATUS.equals(processedMessageStatus)) {
                isRequestSuccessful.setValue(true);
            } else {
                isRequestSuccessful.setValue(false);
            }
            
            logInfo("NotifyMsisdnExchangeAAM --> processMessage ID = " + iExtMsg.getMessageId());
            logInfo("NotifyMsisdnExchangeAAM --> Message status = " + processedMessageStatus);
        }
        
        catch (AsyncMessageHandlingException e) {
            logError("Failed to process message with ID: " + iExtMsg.getMessageId()+ "\n");
            throw e;
        }
        
    }

    /**
	 * Voids the async subscriptions of both order actions
	 */
    protected ErrorCode unsubscribeFromAsyncMecanism() 
    {
    	AsyncResponseManager asyncManader = AsyncResponseManager.getInstance();
    	try
    	{
            String orderActionId = null;
            
            orderActionId = exchangeData.getFirstOrderId();
        	SubscribeInput subscInput = createAndInitSubscribeMessageInput(orderActionId);
    		asyncManader.voidSubscription(subscInput);
    		
            orderActionId = exchangeData.getSecondOrderId();
            subscInput = createAndInitSubscribeMessageInput(orderActionId);
            asyncManader.voidSubscription(subscInput);
        }
    	catch(Exception e)
    	{
    		logError(this.getClass().getName()+" activity: Problems occures during unsubscribing from AsyncMsgs."+ "\n");
    		return ErrorCode.errorCN;
    	}
    	return ErrorCode.successCN;
    }

    /**
     * Reads messages which were received for activity's subscriptions,
     * first for the first order action and, if none, for the second one.
     * 
     * @param isRequestSuccessful
     *            - set by processExternalMessage()
     * @return ErrorCode.successCN - messages were received and processed
     *         ErrorCode.errorCN - no messages or an error occurred
     */
    protected ErrorCode handleExternalMessages(BooleanHolder isRequestSuccessful) 
    {
        try 
        {
            SubscribeInput subscInput = createAndInitSubscribeMessageInput();            
            List<ExternalMessage> messages = new ArrayList<ExternalMessage>();
            ListHolder messagesHolder = new ListHolder(messages);
            ErrorCode result = handleExternalMessagesForOrderAction(subscInput, messagesHolder);
            messages = messagesHolder.value; 
            // try second orderAction
            if(Utils.isNullOrEmpty(messages))
            {
                subscInput.setCorrelationId(exchangeData.getSecondOrderId());
                result = handleExternalMessagesForOrderAction(subscInput, messagesHolder);
                messages = messagesHolder.value;
            }
            if(result == ErrorCode.successCN && !Utils.isNullOrEmpty(messages)) 
            {
                // The loop stops at the first successful message, so one success among several
                // messages is enough. If every message fails, the holder keeps false from the last
                // message.
                for (ExternalMessage msg : messages)
                {
                    processExternalMessage(msg, isRequestSuccessful);
                    if((Boolean) isRequestSuccessful.getValue())
                    {
                        break;
                    }
                }
                return ErrorCode.successCN;
            }
                        
            // An empty result is reported as an error, so processExternalMessages skips the state
            // machine.
            return ErrorCode.errorCN; // no messages.
        } catch(Exception e) 
        {
            IlMessage message = new IlMessage(1000394, getLogicalName(), e.getMessage());
        IlSession.getSession().getMessageStack().push(message);
        return ErrorCode.errorCN;            
        }
    }
    
    
    protected ErrorCode handleExternalMessagesForOrderAction(SubscribeInput subscInput, ListHolder messageList)
    {
        AsyncResponseManager asyncManager = AsyncResponseManager.getInstance();
        AsyncMessageSubscription subscription = null;
        List<ExternalMessage> messages = new ArrayList<ExternalMessage>();            
        subscription = asyncManager.findSubscription(subscInput);

        try 
        {
            if (subscription == null || (!subscription.isValid())) 
            {
                return ErrorCode.errorCN;
            }
            else
            {
                messages = asyncManager.subscribeToAsyncMsgs(subscInput);
                // The holder must contain a non-null, modifiable list, because messages are
                // appended to it.
                messageList.value.addAll(messages);
            }
        } catch(Exception e) 
        {
            IlMessage message = new IlMessage(1000394, getLogicalName(), e.getMessage());
            IlSession.getSession().getMessageStack().push(message);
            return ErrorCode.errorCN;            
        }
        
        return ErrorCode.successCN;
     
    }

    /**
     * Not supported by this activity; messages are handled by
     * handleExternalMessages() instead.
     * 
     * @param response
     *            - Xml representation of input parameters for operating Async
     *            response mechanism
     * @param oCompleteActivityH
     *            - to complete the activity or not
     * @param oCompletionStatusH
     *            - with status
     * @throws AssertionException always
     */
    public ErrorCode processAsyncResponse(ExternalResponse response, BooleanHolder oCompleteActivityH, ActivityCompletionStatusHolder oCompletionStatusH) {
        throw new AssertionException(new StringBuilder("This activity ").append(this.getClass().getName()).append(" needs to implement ").append("" +
        		" handleExternalMessage() method instead of processAsyncResponse()").toString());
    }
    
    @Override
    public IAsyncMsgHandlerPHD getAsyncResponseHandler(){
        return getMessageHandler();
    }

    /**
     * Default implementation returns TRUE.
     */
    public boolean isRulesAllowed() {
        // Rules are allowed by default. runRulesForAutomatic checks this before it prepares the
        // rules attributes.
        return true;
    }
    /**
     * Prepares the rules attributes if there is NO base item for rules to search in,
     * sets default item types and relation roles if none are set, and runs the rules.   
     */
    @Override
    public ErrorCode runRulesForAutomatic() {
        // The rules attributes are prepared only when there is no base item for the rules to
        // search from.
        if (isRulesAllowed() && getbaseItemForRules() == null) {
            ErrorCode stat = null;
            stat = super.setRulesAttributeHook();
            if (stat == ErrorCode.errorCN) {
                return ErrorCode.errorCN;
            }
        }
        // The defaults CO, SN and FE are added only when both the item type list and the relation
        // role list are empty. A list that has already been set is left as it is.
        if (this.getitemTypes().isEmpty() && this.getrelationRoles().isEmpty()) {
            this.additemTypes(CatalogItemTypeTP.CO);
            this.addrelationRoles(RoleTP.SN);
            this.addrelationRoles(RoleTP.FE);
        }
        return super.runRulesForAutomatic();
    }
    /**
     * Marks rules as allowed on the activity.
     * Note: Exceptions are wrapped with IlMessage and the error is pushed to MessageStack.
     * @param newVal
     */
    public void setRulesAllowedVal(boolean newVal) {
        try {
            setrulesAllowed(newVal);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }
    
    protected ErrorCode runRulesAndUnsubscribeFromAsyncMecanism() {
        try {
            ErrorCode status = validateRules();
            if (status != ErrorCode.successCN) {
                return status;
            }
            setRulesAllowedVal(false);
            // calling final stage
            status = unsubscribeFromAsyncMecanism();
            if (status == ErrorCode.successCN) {
                return status;
            } else {
                return status;
            }
        
        } catch (Exception e) {
            return ErrorCode.errorCN;
        }
    
    }
    
    protected ErrorCode validateRules() {
        try {
            if (this.getBaseItemForRulesVal() == null) {
                //
                // First NEED to call setRulesAttributeHook() to
                // Prepare the items, relations, etc..
                //
                if (setRulesAttributeHook() != ErrorCode.successCN) {
                    return ErrorCode.errorCN;
                }
                //
                // Reset the Item Types
                //
                TypedList<CatalogItemTypeTP.CatalogItemType> catalogItemsTypesList = new TypedList<CatalogItemTypeTP.CatalogItemType>(CatalogItemTypeTP.CatalogItemType.class);
                // The item types are replaced with an empty list, so only CO, added below, is
                // searched.
                this.setItemTypesVal(catalogItemsTypesList);
                this.setOneLevelSubTreeVal(false);
                //
                // We search only for children items (or descendants)
                //
                this.addassociationTypes(AssociationTypeTP.RE);
                this.addassociationTypes(AssociationTypeTP.CN);
                //
                // Add the item type to search for
                //
                this.additemTypes(CatalogItemTypeTP.CO);
            }
            //
            // Set the value of rulesAllowed to true since you already prepare the activity for that
            //
            this.setRulesAllowedVal(true);
            //
            // triggers the Rule editor to run according to the parameters set above
            //
            return this.runRulesForAutomatic();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    
    } // end of validateRules

    /**
     * This method is used to set relevant rules data: item types, association
     * types, relation roles and creation of optional items.
     */
    @Override
    public ErrorCode setRulesAttributeHook() {
        ErrorCode retStatus = null;
        
        try {

            // First NEED to call super.setRulesAttributeHook() to
            // Prepare the items, relations, etc..
            //
            retStatus = super.setRulesAttributeHook();
            // The failure of the parent hook is reported as a message and returned as errorCN, not
            // thrown.
            if (retStatus != ErrorCode.successCN) {
                IlMessage msg = new IlMessage(381, true);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
            // retrieve catalog item types of interest
            List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl.retrieveCatalogItemsType();
            this.setItemTypesVal(catalogItemsType);
            this.setOneLevelSubTreeVal(false);
            //
            // retrieve association type of interest
            List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl.retrieveAssociationType();
            this.setassociationTypes(assTypes);
            //
            // No relation role filter
            //
            this.setRelationRolesVal(new TypedList(Role.class));
            
            this.setcreateOptionalItems(BooleanValTP.TRUE);
            
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Create a
     * {@link SubscribeInput} based on
     * relevant message type
     * 
     * Uses the first order action id of the exchange as the correlation Id            
     * 
     * @return subscribe input
     */
    protected SubscribeInput createAndInitSubscribeMessageInput() {
        SubscribeInput subscInput = (SubscribeInput) Factory.CreateAnon(SubscribeInput.class);
        // The correlation id is the first order id. handleExternalMessages switches it to the
        // second order id when it needs to.
        subscInput.setCorrelationId(exchangeData.getFirstOrderId());
        subscInput.setSenderId(this.getStepInstanceIdVal());
        subscInput.setReceiverId(this.getStepInstanceIdVal());
        subscInput.setRole(SubsriptionRole.Both);
        subscInput.setMsgType(getMessageType());
        return subscInput;
    }

    protected SubscribeInput createAndInitSubscribeMessageInput(String orderActionId) {
        SubscribeInput subscInput = (SubscribeInput) Factory.CreateAnon(SubscribeInput.class);
        subscInput.setCorrelationId(orderActionId);
        subscInput.setSenderId(this.getStepInstanceIdVal());
        subscInput.setReceiverId(this.getStepInstanceIdVal());
        subscInput.setRole(SubsriptionRole.Both);
        subscInput.setMsgType(getMessageType());
        return subscInput;
    }
    
    @Override
	public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(
			ActivityCompletionStatusHolder oActivityCompletionStatus) {
		SyncStepStatusTP.SyncStepStatus stepStatus = super
				.getActivityProcessingMode(oActivityCompletionStatus);
				 
			if (stepStatus == SyncStep.waitingCN) { // report a waiting step as in process
				stepStatus = SyncStep.inProcessCN;  
			}
		 
		return stepStatus;
	}
    
    protected void logInfo(String logMsg) {
        if (LOG.canLogInfo()) {
            LOG.info(logMsg);
        }
    }
    
    protected void logWarning(String logMsg) {
        if (LOG.canLogWarning()) {
            LOG.warning(logMsg);
        }
    }

    protected void logError(String logMsg) {
        if (LOG.canLogError()) {
            LOG.error(logMsg);
        }
    }
}
