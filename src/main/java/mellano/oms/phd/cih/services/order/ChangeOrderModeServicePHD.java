/*
 * Switches an order into the fixed order mode DE through the ChangeOrderMode activity, inside the
 * navigation step flow of NavigationServiceBase. The input setter records the confirmed flag, and
 * inputMapping checks the input and keeps the first step instance's process instance ID.
 * executeImpl then closes the open step if the session has an activity and calls run, which binds
 * every order action to its process root sets before the activity checks and commits the data.
 * Afterwards executeImpl refreshes the current step for the order unit and that process ID.
 * chngOrder is set only in run and read in retrieveInputStep, so run must come first; messages
 * from every stage pile up in the shared navigation result.
 */
package mellano.oms.phd.cih.services.order;

import mellano.bpm.BpmOpFailedException;
import mellano.bpm.ProcInst;
import mellano.bpm.ProcInstManager;
import mellano.bpm.ProcInstManagerFactory;
import mellano.bpm.ProcInstTraversal;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.BaseProcInst;
import mellano.oms.ahi.NegotiableActivityHolder;
import mellano.oms.alcore.OmsActivityLayer;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cih.services.processmanager.CloseStepService;
import mellano.oms.cih.services.processmanager.GetCurrentStepService;
import mellano.oms.cih.services.processmanager.NavigationServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CloseOptionsTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.ChangeOrderMode;
import mellano.oms.rootset.RootSetBase;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidValue;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.CreateRequestFailedException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.lib.CloseStepInput;
import com.mellano.cih.services.oms.lib.CloseStepOutput;
import com.mellano.cih.services.oms.lib.CurrentStepInput;
import com.mellano.cih.services.order.lib.ChangeOrderModeServicePHDInput;
import com.mellano.cih.services.order.lib.ChangeOrderModeServicePHDOutput;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.cih.services.processmanager.lib.NavigationResultInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ChangeOrderModeServicePHD extends NavigationServiceBase {

	/**
	 * Fully qualified class name handed to OmsActivityLayer so it can instantiate the activity by
	 * name.
	 */
	protected static final String changeOrderModeClassCN = "mellano.oms.osact.foundation.ChangeOrderMode";
    /**
     * Stays null until run copies the instance out of the activity holder.
     */
    protected ChangeOrderMode  createChangeOrderModeActivity = null;
    protected GetCurrentStepService getCurrentStepService;
	protected Order inputOrder;
    /**
     * Order loaded by reference number in run; retrieveInputStep reads its order unit ID as the
     * process group, so it must be set first.
     */
    private OmOrder chngOrder=null;
	/**
	 * Process instance ID of the first step instance, filled by inputMapping and passed as the
	 * only process ID when the current step is fetched.
	 */
	private String  orderActionUID = null;
    /**
     * When true, run skips checkForIllegalAssociations, so illegal associations no longer stop the
     * change.
     */
    private boolean confirmed = false;

    ///
    //getChangeOrderModeServicePHDInput
    //@return ChangeOrderModeServicePHDInput
    ///
    public ChangeOrderModeServicePHDInput getChangeOrderModeServicePHDInput(){
        return serviceInput;
    }


    ///
    //setChangeOrderModeServicePHDInput
    //@param input ChangeOrderModeServicePHDInput
    //@return void
    ///
    public void setChangeOrderModeServicePHDInput(
            ChangeOrderModeServicePHDInput input){
        this.serviceInput = input;
        // The flag is read once here, so this setter must run before run; a null input fails at
        // this call.
        this.confirmed = serviceInput.isConfirmedX1();
    }
    

    ///
    //getOrder 
    //@return Order
    ///
    public Order getOrder() {
        return inputOrder;
    }

    ///
    //setOrder
    //@param newOrder Order 
    //@return void
    ///
    public void setOrder(Order newOrder) {
        inputOrder = newOrder;
    }

    ///
    //<p>getChangeOrderModeServicePHDOutput()</p>
    //@return ChangeOrderModeServicePHDOutput
    ///
    public ChangeOrderModeServicePHDOutput getChangeOrderModeServicePHDOutput(){
        return this.serviceOutput;
    }

    ///
    //<p>setChangeOrderModeServicePHDOutput(ChangeOrderModeServicePHDOutput output)</p>
    //@param output ChangeOrderModeServicePHDOutput type items.
    //@return void
    ///
    public void 
            setChangeOrderModeServicePHDOutput(
              ChangeOrderModeServicePHDOutput output){
        this.serviceOutput = output;
    }

        /**
         * Backing field for the input accessors; read by inputMapping and closeStep.
         */
        private ChangeOrderModeServicePHDInput serviceInput;
        /**
         * Replaced by a fresh factory instance on every call to run, so an output given to the
         * setter beforehand is discarded.
         */
        private ChangeOrderModeServicePHDOutput serviceOutput;

    ///
    //<p>executeImpl()
    //Closes the current step if there is an activity, runs the order mode change,
    //then retrieves the current step of the order action.
    //</p>
    //@return ErrorCode
    ///
    
    protected ErrorCode executeImpl() throws CihBaseException{
          // Stays true only when the session has no current activity; in that case this method
          // commits the transaction itself at the end.
          boolean nullActivity=true;
          ErrorCode initStatus = ErrorCode.successCN;

          if(IlSession.getSession().getActivityVal() != null){
            nullActivity = false;
            // The step is closed before the mode change, and any result other than successCN stops
            // the service before run is called.
            initStatus = closeStep(CloseOptionsTP.DOS);
            if (initStatus != ErrorCode.successCN){
                return initStatus;
            }
            
        }
        BooleanHolder oCompleteActivity = new BooleanHolder();
        ActivityCompletionStatusHolder oStatus = new ActivityCompletionStatusHolder();
        initStatus = run(oCompleteActivity, oStatus);
        // A positive reference counter means a transaction is open, and it is ended without commit
        // whenever run did not succeed, including on informational or confirmation results.
        if ((initStatus!=ErrorCode.successCN)&&(IlSession.getSession().getRefCounterVal() > 0)) {
       		IlSession.endTransaction(false);
       }
		// Informational and confirmation results count as non-fatal here, so the current step is
		// still refreshed and its messages reach the caller even though the change was rolled
		// back.
		if (initStatus == ErrorCode.informationalCN || initStatus == ErrorCode.confirmationCN || initStatus == ErrorCode.successCN){
			initStatus = retrieveInputStep();
		// When a step was closed this method does not commit.
		if (nullActivity){
		    IlSession.endTransaction(true);
		}
        }
        return initStatus;
    }

    ///
    //<p>inputMapping()
    //Map service input to the activity input
    //</p>
    //@return void
    ///
    protected void inputMapping() throws CihBaseException {
        // Both checks raise the same message text; no further fields are checked.
        if (serviceInput.getOrderX1() == null) {
        	IlMessage msg = new IlMessage(1000089);
        	throw new InvalidUsageException(msg.getMsgText());
    	}
        if (serviceInput.getStepInstances() == null) {
        	IlMessage msg = new IlMessage(1000089);
        	throw new InvalidUsageException(msg.getMsgText());
        }
       	// Requires at least one step instance; only the first is used even if several are passed.
       	orderActionUID = serviceInput.getStepInstances()[0].getProcessInstance().getProcessInstanceID();
        setOrder(serviceInput.getOrderX1());
    }

    ///
    //<p> outputMapping()
    //Map activity output to the service output
    //</p>
    //@return Object
    ///
    protected Object outputMapping() throws CihBaseException {
          getChangeOrderModeServicePHDOutput().setNavigationResult(getNavigationResultInfo());
          return this.serviceOutput;
     }

    /**
	 * Closes the current step with the given close option.
	 * @param iCloseOption CloseOption
	 * @exception CihBaseException
     */
	protected ErrorCode closeStep (CloseOptionsTP.CloseOptions iCloseOption) throws CihBaseException {
		// A separate CloseStepService gets this service's context and the step data from the
		// input, so the close acts on the same step instances.
		CloseStepService closeStepService = (CloseStepService)Factory.CreateAnon(CloseStepService.class);
		closeStepService.setContext(getContext());
		
		ValidValue closeOptions = new ValidValue();
		closeOptions.setCode(iCloseOption.getCode());
		CloseStepInput clsStepInp = new CloseStepInput();
		clsStepInp.setCloseOptions(closeOptions);
		clsStepInp.setSharedStepInstancesData(serviceInput.getSharedStepInstancesData());
		clsStepInp.setStepInstances(serviceInput.getStepInstances());
		clsStepInp.setStepContext(serviceInput.getStepContext());
		// Confirmation checks are marked approved before the input is set and again after.
		clsStepInp.setConfirmationChecksApproved(true);
		
		closeStepService.setInput(clsStepInp);
		closeStepService.setValidateStepContextOnSave(getValidateStepContext());
		clsStepInp.setConfirmationChecksApproved(true);
		closeStepService.setValidateStepContextOnSave(getValidateStepContext());
		closeStepService.setInput(clsStepInp);
		closeStepService.execute();
		ErrorCode errCode = closeStepService.getErrorCode();
		// Only on success are the close service's output messages merged into the navigation
		// result, always at error severity whatever they say.
		if (errCode == ErrorCode.successCN) {
			CloseStepOutput out = closeStepService.getCloseStepOutput();
			ValidationFeedback vfb = out.getOutputMessages();
			if (vfb != null) {
				handleErrorsChangeOrderService(vfb.getMessages(), ErrorCode.errorCN);

			}
		}

		// The code is read again from the service, which gives the same value as errCode.
		return closeStepService.getErrorCode();
	}


	protected ErrorCode retrieveInputStep() throws CihBaseException {
		GetCurrentStepService getCurrentStepService = (GetCurrentStepService)Factory.CreateAnon(GetCurrentStepService.class);
		getCurrentStepService.setContext(getContext());
		
        CurrentStepInput curStInput = new CurrentStepInput();

        // Fails if run has not yet set chngOrder.
        curStInput.setProcessGroupID(chngOrder.getOrderUnitIdVal());
        curStInput.setProcessIDs(new String[]{orderActionUID});
        getCurrentStepService.setInput(curStInput);

        getCurrentStepService.execute();
		ErrorCode res = getCurrentStepService.getErrorCode();
		// On errorCN the navigation result of this service is left as it was and only the code is
		// returned.
		if (res != ErrorCode.errorCN) {
			// Messages for the code are merged into the step service's result only when this
			// service already holds messages; otherwise the step result is taken as it stands.
			if (getNavigationResultInfo() != null && getNavigationResultInfo().getMessages() != null) {
				List cihMessages = getCihErrorHandler().messageHandling(res);
				if (cihMessages != null) {
					ValidationFeedback validationFeedback = getCihErrorHandler().validationFeedbackHandling(res, cihMessages);
					getCurrentStepService.getNavigationResultInfo().setMessages(
						getCihErrorHandler().unifyValidationFeedback(getValidationFeedback(), validationFeedback));
				}
				else {
					// no messages - keep the 'old' ones
					getCurrentStepService.getNavigationResultInfo().setMessages(getValidationFeedback());
				}
			}
		    // The step service's navigation result replaces this service's, so earlier messages
		    // survive only through the merge above.
		    setNavigationResultInfo(getCurrentStepService.getNavigationResultInfo());	
		}
		return res;
	}
	

    /**
     * Instantiates the ChangeOrderMode activity, sets the order properties and the new order mode,
     * checks the entity data and illegal associations (unless confirmed) and commits the entity data.
     * @return mellano.oms.infra.ErrorCode with <code>successCN</code> if everything goes well,
     * otherwise the failing error code.
     * @param oCompleteActivity mellano.epi.util.params.BooleanHolder set to true when the activity completed.
     * @param oStatus mellano.oms.infra.domains.ActivityCompletionStatusHolder activity completion status.
     */
    public ErrorCode run( BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oStatus){
       // The holder is passed to the activity layer, but its value is never read afterwards.
       boolean isToPromptForm = false;//not used by us !
       BooleanHolder isToPromptFormH = new BooleanHolder(isToPromptForm);//not used by us !
       
       // The holder starts with the current field, null on a first call, and the activity layer
       // puts the new instance in it.
       NegotiableActivityHolder activityInstanceH = new NegotiableActivityHolder(createChangeOrderModeActivity);
       serviceOutput = (ChangeOrderModeServicePHDOutput)Factory.CreateAnon(ChangeOrderModeServicePHDOutput.class);
       try {
           // On failure a message is pushed and an exception thrown, but the catch below turns it
           // into errorCN with a second message, so no exception leaves run.
           if (OmsActivityLayer.getInstance().instantiateAndInitService(ChangeOrderModeServicePHD.changeOrderModeClassCN, null, null, isToPromptFormH, activityInstanceH)!= ErrorCode.successCN){
    	       IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(32));
    	       IlMessage msg = new IlMessage(32);
    	       throw new CreateRequestFailedException(msg.getMsgText());
        
	    	}
       	   createChangeOrderModeActivity = (ChangeOrderMode )activityInstanceH.value;

           // The order is found by the ID nested inside the input order; a missing order ends in
           // the catch below.
           chngOrder= OmOrder.getOrderByOrderRefNum(getOrder().getOrderID().getOrderID());

           // The returned code is ignored; the method always returns successCN.
           associateAllOAswithRootSet(chngOrder);
           
           createChangeOrderModeActivity.setOrderProperties(chngOrder.getorderUnitId(),chngOrder.getCustomerIdVal(),chngOrder.getOrderUnitTypeVal());
           
           ErrorCode initStatus = ErrorCode.successCN;
     	   // The status starts at Failure; the checkEntityData and commitEntityData calls receive
     	   // the holder.
     	   oStatus.value = ActivityCompletionStatusTP.Failure;
           
     	   createChangeOrderModeActivity.setPromptForm(false);

            
    	   
     	   createChangeOrderModeActivity.setOrderModeVal(DynOrderModeTP.DE);
           // The activity is always marked confirmed, whatever the service input says; the
           // service's own flag only governs the association check below.
           createChangeOrderModeActivity.setConfirmed(true);
           initStatus = createChangeOrderModeActivity.checkEntityData(oStatus);
           if (initStatus != ErrorCode.successCN){
               handleMessages(initStatus);
               return initStatus;
           }

           // An unconfirmed request that finds illegal associations gets confirmationCN;
           // handleMessages records it and run returns it without committing.
           if (!confirmed) {
               initStatus = checkForIllegalAssociations(chngOrder, DynOrderModeTP.DE);
               if (initStatus != ErrorCode.successCN){
                   handleMessages(initStatus);
                   return initStatus;
               }
           }


           // Commit comes last, after both checks, so a failed check never writes the mode change.
           initStatus = createChangeOrderModeActivity.commitEntityData(oStatus);
           if (initStatus != ErrorCode.successCN){
               handleMessages(initStatus);
               return initStatus;
           }
           // Set only after a successful commit; every earlier return leaves it as the caller
           // created it.
           oCompleteActivity.value = true;
           return initStatus;
       }catch(Exception e){
    	   IlMessage msg = new IlMessage(3009, e,true);
    	   IlSession.getSession().getMessageStack().push(msg);
          return ErrorCode.errorCN;
       }
   }
    
	/**
	 * Description: This method associates every order action of the order with the root sets
	 * of its process instances.
	 * 
	 * @param iOrder
	 *            the order
	 * @return successCN
	 *
	 */
	public ErrorCode associateAllOAswithRootSet(OmOrder iOrder) {

		ErrorCode ret = null;
		OmOrderAction oOrderAction = null;

		ListSet oOrderActions= new TypedListSet(OmOrderAction.class);
		ListSetHolder oOrderActionsHolder= new ListSetHolder(oOrderActions);

		// The false argument is passed to getAllChildren; if the call fails no order action is
		// touched, yet successCN is still returned.
		ret = iOrder.getAllChildren (oOrderActionsHolder, false);
		if (ret == ErrorCode.successCN)
		{
			oOrderActions= oOrderActionsHolder.value;
			
				Iterator oaIterator = oOrderActions.iterator();
				while (oaIterator.hasNext())
				{
					oOrderAction = (OmOrderAction) oaIterator.next();

					Iterator tmpIter = oOrderAction.getProcessInstanceIDs().iterator(); 
						
					while (tmpIter.hasNext())
					{
						// Each stored process instance ID is looked up through ActivityManager
						// with false as the second argument.
						ProcInst processInstance = ActivityManager.getInstance().getProcessInstance((String)tmpIter.next(),false);
						associateProcInstwithRootSet(processInstance,oOrderAction);
						
					}
				}
			
		}
           
		return ErrorCode.successCN;
	} 

	/**
	 * Sets the order action on the root set of the process instance and of all its sub process instances.
	 * @param processInstance
	 * @param oOrderAction
	 */
	public ErrorCode associateProcInstwithRootSet(ProcInst processInstance, OmOrderAction oOrderAction) {
		
		ProcInstManager procInstManager = ProcInstManagerFactory.get();
		ProcInstTraversal procTraversal = null;
		// The root context is cast to RootSetBase, so a process instance whose root context is not
		// a RootSetBase fails here with ClassCastException.
		RootSetBase mainRoot = (RootSetBase) (Object) processInstance.getRootContext();
					mainRoot.setOrderActionVal(oOrderAction);
		try {
			procTraversal = procInstManager.createProcInstTraversal(processInstance);
		} catch (BpmOpFailedException e) {
			// The checked BPM failure is rethrown unchecked; after the top-level root set has
			// already been updated, the sub instances stay unchanged.
			throw new RuntimeException(e);
		}
			
		// Each process instance returned by the traversal gets the same order action on its root
		// set.
		if (procTraversal != null) {
			Collection subProcInstList = procTraversal.getAllProcInsts();
			
			if (subProcInstList != null) {
			  Iterator it = subProcInstList.iterator();
			  while (it.hasNext()) {
			    BaseProcInst subProcInst = (BaseProcInst)it.next();
			    mainRoot = (RootSetBase) (Object) subProcInst.getRootContext();
			    mainRoot.setOrderActionVal(oOrderAction);
			  }			
			}
		}
		return ErrorCode.successCN;
	}
    
    protected void handleErrorsChangeOrderService(Message[] errorMessages, ErrorCode errorSeverity)
	{
		// Null or empty message arrays leave the navigation result untouched.
		if ((errorMessages != null) && (errorMessages.length > 0))
		{
			NavigationResultInfo navRes = getNavigationResultInfo();
			// A navigation result is created on first use so that later merges have a target.
			if (navRes == null)
			{
				navRes = new NavigationResultInfo();
				setNavigationResultInfo(navRes);
			}
			ValidationFeedback valFeedBack = new ValidationFeedback();
			valFeedBack.setMessages(errorMessages);
                
			// All messages in the array share the one severity mapped from errorSeverity.
			valFeedBack.setStatus(CihErrorHandler.mapErrorCodeToMessageSeverityRVT(errorSeverity));
			navRes.setMessages(getCihErrorHandler().unifyValidationFeedback(navRes.getMessages(), valFeedBack));
			// The validation feedback mirrors the merged navigation messages, so later merges in
			// handleMessages start from them.
			setValidationFeedback(navRes.getMessages());
		}
	}

	protected void handleMessages(ErrorCode errCode) throws CihBaseException{
		// A null list means the code yields no messages, and the method then leaves everything as
		// it was.
		List cihMessages = getCihErrorHandler().messageHandling(errCode);
		if (cihMessages == null){
			return;
		}
		NavigationResultInfo navRes = getNavigationResultInfo();
		if (navRes == null){
			navRes = new NavigationResultInfo();
			setNavigationResultInfo(navRes);
		}
		ValidationFeedback validationFeedback = getCihErrorHandler().validationFeedbackHandling(errCode,cihMessages);
		// The new feedback is merged with the stored validation feedback, not with the navigation
		// result's own messages, and the result is written to both.
		getNavigationResultInfo().setMessages(
		getCihErrorHandler().unifyValidationFeedback(getValidationFeedback(),validationFeedback));
		setValidationFeedback(getNavigationResultInfo().getMessages());
	}
	
	/**
	 * This method checks whether the passed order has associations that are illegal for the
	 * given order mode. If so, a message describing each illegal association (dominant and
	 * subordinate item) is pushed to the message stack and confirmationCN is returned.
	 * Returns errorCN for a null order and successCN if there are no illegal associations.
	 */
	public ErrorCode checkForIllegalAssociations(OmOrder oOrder, DynOrderModeTP.DynOrderMode newOrderMode)
	{
		List<String> msgParams = new ArrayList<String>();
		
		ApAssociation assoc = null;
		ListSet
		associations = EpiCollections.EMPTY_LISTSET;
		ApItem domItem = null;
		String domItemName = null; 
		String domItemSID = null;
		String domItemOARef = null;
		ApItem subItem = null;
		String subItemName = null; 
		String subItemSID = null;
		String subItemOARef = null;
		StringBuffer message = new StringBuffer();
		
		// A null order is reported only by errorCN; no message is pushed.
		if (oOrder == null)
			return ErrorCode.errorCN;
		
		// get the associations of the order which are illegal under the new order mode
		associations = oOrder.getIllegalAssociations(newOrderMode);
		// Build the message - each illegal association is described by its dominant item
		// and its subordinate item, with service id and order action reference number.
		if (associations.size() > 0) {
			// Each association adds one line, dominant then subordinate, each as name, service ID
			// in angle brackets and order action reference in parentheses; dominant A with S1 and
			// OA1 and subordinate B with S2 and OA2 give "A <S1> (OA1) -> B <S2> (OA2) \n".
			Iterator assocIterator = associations.iterator();
			while (assocIterator.hasNext())
			{
				assoc = (ApAssociation) assocIterator.next();
				domItem = assoc.getDominantItem();
				 domItemName = domItem.getItemName();
				 domItemSID = domItem.getServiceIdVal();
				 domItemOARef 
				 = domItem.getOrderAction().getReferenceNumberVal();
				subItem = assoc.getSubordinateItem();
				 subItemName = subItem.getItemName();
				 subItemSID = subItem.getServiceIdVal();
				 subItemOARef 
				 = subItem.getOrderAction().getReferenceNumberVal();
				message.append(domItemName);
				message.append(" <");
				message.append(domItemSID);
				message.append("> (");
				message.append(domItemOARef);
				message.append(") -> ");
				message.append(subItemName);
				message.append(" <");
				message.append(subItemSID);
				message.append("> (");
				message.append(subItemOARef);
				message.append(") \n");
			}
			
			// All lines go into one string, so the pushed message carries a single parameter
			// however many associations there are.
			msgParams.add(message.toString());

			IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(3106, msgParams));
			// confirmationCN rather than errorCN lets executeImpl still refresh the current step.
			return ErrorCode.confirmationCN;
		}
		return ErrorCode.successCN;
	}
	
	
}
