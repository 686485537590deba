/*
 * Waits for closure of the CRM case raised for an order, while keeping the synchronized order
 * actions together. run() first asks HandleCaseActivityHelper whether a case must be handled. If
 * not, it completes this activity and every synchronized order action at once. If a case exists
 * and waiting is required, it subscribes to an asynchronous case-closure message correlated by
 * case id and defers to the base class. The manual path runs load(), check() and save() in that
 * order: it pre-fills the case id, requires a status, and on a success status closes the case and
 * completes everything. calculateCriteria() chooses whether order actions synchronize per order or
 * per order action.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.AsyncMessageSubscription;
import mellano.ofc.async.AsyncResponseManager;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.ofc.async.lib.SubsriptionRole;
import mellano.ofc.cust.async.AsyncResponseManagerImpl;
import mellano.ofc.phd.async.IAsyncMsgHandlerPHD;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.Synchronizable;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.cust.api.services.NotifyCaseClosureServiceMessageHandler;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.CaseStatusTP;
import mellano.oms.cust.infra.domains.HandleCaseStatusTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.OmsCrmCase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.general.HandleAsyncResponseBase;
import mellano.oms.phd.osact.foundation.AsyncResponseReceiver;

import com.mellano.cih.services.orderingactivities.lib.HandleCaseActivitySDO;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;

import java.util.Iterator;
import java.util.List;

public abstract class HandleCaseActivity 
	extends HandleAsyncResponseBase 

	implements  SynchronizableSingleInst, AsyncResponseReceiver,Synchronizable{

	/**
	 * Primary key attribute name used for persisted instances of this activity.
	 */
	public static final String atch$HandleCase$PrimaryKey = "ObjName";
	private AsyncMsgHandlerBase messageHandler;
	/**
	 * Lazily creates the case-closure message handler on first use and caches it per instance, so
	 * the message type and response handler share one object.
	 */
	protected AsyncMsgHandlerBase getMessageHandler() {
		if (messageHandler == null) {
			messageHandler = (NotifyCaseClosureServiceMessageHandler) Factory.CreateAnon(NotifyCaseClosureServiceMessageHandler.class);
		}
		return messageHandler;
	}
	
	protected String getMessageType() {
		return this.getMessageHandler().getMessageType();
	}

	protected String retrieveCorrelationID() {
		// Precondition: the order has at least one CRM case, because the correlation id is the
		// first case's id.
		OmOrderAction omOrderAction= (OmOrderAction)getProcessObject();
		OmOrder omOrder = omOrderAction.getorder();
		List<OmsCrmCase> caseList = OmsCrmCase.getAllCrmCasesForOrder(omOrder.getOrderUnitIdVal());
		String caseId = caseList.get(0).getmCaseId(); 
		return caseId;
	}

	public IAsyncMsgHandlerPHD getAsyncResponseHandler() {
		return (IAsyncMsgHandlerPHD) this.getMessageHandler();
	}

	public static IlEntity find(
			java.lang.String pk) {
			return (IlEntity) DataManagerFactory
				.get()
				.findByPrimaryKey(
					HandleCaseActivity.class,
					pk);
		}
	    
		public static IlEntity create(java.lang.String pk)
			throws DataManagerException {
			return (IlEntity) DataManagerFactory
				.get()
				.create(HandleCaseActivity.class,pk);
		}

		public static void run(StepInst step) {
			ActivityManager.getInstance().runActivity(step);
		}

	public abstract java.lang.String getCaseId();

	public abstract void setCaseId(java.lang.String caseId);
	
	public abstract java.lang.String getStatus();

	public abstract void setStatus(java.lang.String status);	
	
	
	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)  {
		ErrorCode statusCode = ErrorCode.successCN;	
		BooleanHolder isSubscribeToAsyncMechanismRequired = new BooleanHolder(true);
		// Can complete the activity immediately, and when it does it clears
		// isSubscribeToAsyncMechanismRequired so that neither branch below runs.
		statusCode = runForDTHnTFI(oCompleteActivity, oCompletionStatus, isSubscribeToAsyncMechanismRequired);
		List<OmsCrmCase> caseIdList = OmsCrmCase.getAllCrmCasesForOrder(this.getorderId());
		boolean isCaseCreated = this.isCaseCreated(caseIdList);
		List<OmOrderActionImpl> syncronisedOAs = getSynchronizedProcessObjects();
		boolean activityWaitInSFRequired = HandleCaseActivityHelper.getInstance().isToWaitForCaseClosure(syncronisedOAs);		
		boolean isCaseCreatedAndAsynMechRequired = isSubscribeToAsyncMechanismRequired.value && isCaseCreated;
        // Waiting for closure needs both an existing case and the helper's decision over the
        // synchronized order actions; the subscription must succeed before the base class starts
        // waiting.
        if(activityWaitInSFRequired && isCaseCreatedAndAsynMechRequired)
        {
        	String caseId = caseIdList.get(0).getmCaseId();
        	statusCode = subscribeToAsyncMecanism(caseId);
        	if(statusCode == ErrorCode.successCN)
        	{
        		statusCode = super.run(oCompleteActivity, oCompletionStatus);
        	}
        }
        else if(!activityWaitInSFRequired && isCaseCreatedAndAsynMechRequired)
        {
        	statusCode = handleCompleteActivitiesAndUpdateHolders(oCompleteActivity, oCompletionStatus, isSubscribeToAsyncMechanismRequired);
        }
		// Any non-success result marks the activity Failure and not complete, which overrides
		// holders set earlier in this call.
		if(statusCode != ErrorCode.successCN)
			{
			  oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			  oCompleteActivity.value = false;
			}	
		return statusCode;
	}
	

	protected boolean isCaseCreated(List<OmsCrmCase> caseIdList) {
		boolean isCaseCreated = false;
		// A case counts as created only when the list is non-empty and its first element is not
		// null; later elements are never checked.
		if(!(UtilsImpl.getInstance().isEmpty(caseIdList)  || UtilsImpl.getInstance().isNullObject(caseIdList.get(0))) )
		{
			isCaseCreated = true;
		}
		return isCaseCreated;
	}

	protected ErrorCode subscribeToAsyncMecanism(String caseId) {
		try
		{
			AsyncResponseManagerImpl respMan = (AsyncResponseManagerImpl) AsyncResponseManager.getInstance();
			SubscribeInput subscInput = createSubscribeMessages(caseId);
			if(subscInput != null)
			{
				AsyncMessageSubscription subscription = null;
				// Subscribes only when no valid subscription already exists for the same input, so
				// a re-run does not register a second subscription.
				subscription = respMan.findSubscription(subscInput);
				if (subscription == null || !(subscription.isValid()))		
				{
					respMan.subscribeToAsyncMsgsOutOfTransaction(subscInput);
				}
				return ErrorCode.successCN;
			}
			return ErrorCode.successCN;
		}
		catch(Exception e)
		{
			// Exceptions are reported through the activity failure mechanism and the method falls
			// through to errorCN.
			this.createActivityFailedException(e);
		}
		return ErrorCode.errorCN;
	}

	protected SubscribeInput createSubscribeMessages(String caseId) {
		// The subscription pairs the handler's message type with the case id as correlation id,
		// and identifies this step instance as the sender.
		SubscribeInput subscInput = new SubscribeInput();
		subscInput.setMsgType(getMessageType());
		subscInput.setCorrelationId(caseId);
		subscInput.setSenderId(getStepInstanceIdVal());
		subscInput.setRole(SubsriptionRole.Sender);
		return subscInput;
	}

	protected ErrorCode runForDTHnTFI ( BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus,  BooleanHolder isSubscribeToAsyncMechanismRequired) {
		ErrorCode statusCode = ErrorCode.successCN;
		OmOrderImpl omOrder = (OmOrderImpl)this.getorderActionRef().getorder();
		BooleanHolder isToCallHandleCase = new BooleanHolder();
		// The helper decides from the order whether a case must be handled; a helper failure is
		// returned unchanged, and run() then marks the activity Failure.
		statusCode = HandleCaseActivityHelper.getInstance().callHandleCase(omOrder, isToCallHandleCase);
		if(statusCode == ErrorCode.successCN &&  isToCallHandleCase.value)
		{
			// Records the first case id on the activity, for the form and for save().
			setOmsCaseId();
		}
		if(statusCode == ErrorCode.successCN && !isToCallHandleCase.value )
		{
			statusCode = handleCompleteActivitiesAndUpdateHolders(oCompleteActivity, oCompletionStatus, isSubscribeToAsyncMechanismRequired);
		}
		return statusCode;
	}

	/**
	 * @param oCompleteActivity
	 * @param oCompletionStatus
	 * @param isSubscribeToAsyncMechanismRequired
	 * @return ErrorCode
	 */
	protected ErrorCode handleCompleteActivitiesAndUpdateHolders(
			BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus, BooleanHolder isSubscribeToAsyncMechanismRequired) {
		ErrorCode errorCode = ErrorCode.successCN;
		errorCode = this.completeActivityAndOAs();
		if(ErrorCode.successCN == errorCode)
		{
			oCompletionStatus.value =mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
			oCompleteActivity.value = true;
			// Clearing this flag tells run() not to subscribe, because the activity is already
			// finished.
			isSubscribeToAsyncMechanismRequired.value = false;
		}
		return errorCode;
	}
	
    public String calculateCriteria(ProcessObject processObject) {
  		String criteria = null;
    		OmOrderActionImpl iOrderAction = (OmOrderActionImpl)processObject;
    		OmOrderImpl omOrder = (OmOrderImpl)iOrderAction.getorder();
    		List<OmOrderActionImpl> omOrderActionsList = omOrder.getNonCancelledOAsFromOrder();
    		// An order with no non-cancelled order actions never takes the order-level grouping.
    		boolean isToCallHandleCase = UtilsImpl.getInstance().isEmpty(omOrderActionsList) ?
    											false : 
    											HandleCaseActivityHelper.getInstance().isToCallHandleCase(omOrderActionsList);
    		if (isToCallHandleCase == true)
    		{
    			String orderId = omOrder.getOrderUnitIdVal();
    			// Example: order "O1" whose order actions require case handling gives
    			// "O1__DTHnTFI", so every order action of O1 synchronizes together; otherwise each
    			// order action uses its own id and synchronizes alone.
    			criteria = new StringBuilder().append(orderId).append("__").append("DTHnTFI").toString();
    		}
    		else
    		{
    			criteria = iOrderAction.getOrderUnitIdVal();
    		}    		
    		return criteria;
    }

	protected ErrorCode completeActivityAndOAs() {
		try
		{
			ErrorCode status = ErrorCode.successCN;
			List<OmOrderActionImpl> mSyncOaList = getSynchronizedProcessObjects();
			Iterator itr = mSyncOaList.iterator();
            while(itr.hasNext())
            {
    			OmOrderActionImpl oa = (OmOrderActionImpl) itr.next();
    			// Marks each synchronized order action's step Success and stops at the first
    			// failure, returning its code before completeAllSyncActivities runs.
    			status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
    			if(status != ErrorCode.successCN)
    			{
    				return status;
    			}
            }
    		status = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
    		return status;
		}
        catch(Exception e)
        {
        	// Any exception is recorded on the session message stack and reported as errorCN.
        	IlMessage msg = 
			new mellano.oms.infra.IlMessage
				(1000394, "Some Error Occured completeActivityAndOAs()" , e, true);
        	IlSession.getSession().getMessageStack().push(msg);
        }
		return ErrorCode.errorCN;
	}

	protected void setOmsCaseId() {
		List<OmsCrmCase> omsCrmCaseList = OmsCrmCase.getAllCrmCasesForOrder(this.getorderId());
		// When no case exists, the stored case id is left unchanged.
		if(this.isCaseCreated(omsCrmCaseList)) {
			this.setCaseId(omsCrmCaseList.get(0).getmCaseId());
		}
	}
    
	
	

	@Override
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		// Always prompts the form, pre-filled with the current case id.
		ioIsToPromptForm.value = true;
		this.setOmsCaseId();
		return ErrorCode.successCN;
	}
	
 	public ErrorCode check()
	{
		String missingMandatoryField = null;
		// Case status is the only mandatory field, and it is reported by the name "CaseStatus".
		if(getStatus() == null)
			{
				missingMandatoryField = "CaseStatus";
			}			
		if(missingMandatoryField != null )
			{
				final IlMessage msg = new IlMessage(1000089, missingMandatoryField);
				IlSession.getSession().getMESSAGE_STACK().push(msg); 
				return ErrorCode.errorCN;
			}	
		return ErrorCode.successCN;
	}

	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
	{
		ErrorCode retValue = ErrorCode.successCN;
		// Only the SUCCESS status code closes the case and completes; any other status returns
		// errorCN and changes nothing.
		if(HandleCaseStatusTP.SUCCESS.getCode().equals(this.getStatus()))
			{	
			OmsCrmCase omsCrmCase = OmsCrmCase.find(this.getCaseId()); 
			// The case status is written only when a case exists and is not already Closed.
			if(omsCrmCase != null && !CaseStatusTP.Closed.getCode().equals(omsCrmCase.getmStatus()))
				{
					omsCrmCase.setmStatus(CaseStatusTP.Closed.getCode());
				}
			// Completion runs even when no case is found for the stored id.
			retValue = this.completeActivityAndOAs();
			if(ErrorCode.successCN == retValue)
			{
				// Success is set only when completion succeeded; oCompleteActivity is not part of
				// this method.
				oCompletionStatus.value =mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
			}
			}
		else
			{
				retValue = ErrorCode.errorCN;
			}
			return retValue;		
		}	
	
	/**
	 * No activity-specific SDO; the shared SDO class below is used instead.
	 */
	public Class getSdoClass() {
		return null;
	}
	
	public Class getSharedSdoClass(){
		 return HandleCaseActivitySDO.class;
	}
	      
	protected boolean isCompletionStatus(ActivityCompletionStatusTP.ActivityCompletionStatus status) {
		// Only the ActivationComplete status counts as completion here.
		return status == mellano.oms.phd.infra.domains.ActivityCompletionStatusTP.ActivationComplete;
	}
	
	@Override
	public ErrorCode processAllOtherSyncActivities() {
		ErrorCode errorCode = ErrorCode.errorCN;

		try
		{
			// This activity and its synchronized order actions complete before the base class
			// processes the other synchronized activities, and a failure stops it there.
			errorCode = completeActivityAndOAs();
			if (errorCode == ErrorCode.successCN)
			{
				errorCode = super.processAllOtherSyncActivities();
			}
			return errorCode;
		}
		catch (Exception e) 
		{
			// Exceptions are pushed to the session message stack and reported as errorCN.
			mellano.oms.infra.IlMessage msg = new mellano.oms.infra.IlMessage(3009,
					e,
					true);
			mellano.oms.infra.IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

		
}
