/*
 * Drives a held order-action activity through a branch chosen by order-action type. For a cease,
 * it reads the provide-part-of-IVR-migration dynamic attribute and, when it splits into three
 * "__"-separated parts, registers a "REACT" auto-launch request for the service required date. For
 * a provide, it finds the AP id from the MSISDN (service id). When an item is still assigned, it
 * switches to a new session and transaction, asks IVRServicesAffiliate to create a cease, stores
 * the returned cease order-action id as a dynamic attribute, and marks the activity semi-final
 * with a Failure status. Hold handling sets the hold-until date to now, and resume reactivates the
 * future request keyed by this step instance id.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.cust.process.ActivityManagerImpl;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.api.services.IVRServicesAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeSubscriberStatusRequest;
import mellano.oms.omsinterface.ChangeSubscriberStatusResponse;
import mellano.oms.osact.general.HoldActivityBase;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity Template atch$HandleProvideAndCeaseOAsActivity for Project oms.
 */
public abstract class HandleProvideAndCeaseOAsActivity extends HoldActivityBase
{
public static final String atch$HandleProvideAndCeaseOAsActivity$PrimaryKey=  "ObjName";
  private static final Log log = LogManagerFactory.get().find(HandleProvideAndCeaseOAsActivity.class);
  private static final String MASS_ORDERING = "MassOrdering";
  /**
   * Value written as the retry count whenever an existing future request is put back to AC.
   */
  private static final int RETRY_ATTEMPTS_LEFT=5;
  private static final String DOUBLE_UNDERSCORE ="__";
  /**
   * Number of "__"-separated parts the migration attribute must have; the third part (index 2)
   * becomes the auto-launch input string.
   */
  private static final int ARRAY_LENTGH = 3;

  public static IlEntity find(String pk)
  {
    // Loads the persisted instance through the data manager rather than constructing one.
    return (IlEntity) (DataManagerFactory.get().findByPrimaryKey
                                               (HandleProvideAndCeaseOAsActivity.class, pk));
  }

  /**
   * Creates an mellano.oms.cust.osact.general.HandleProvideAndCeaseOAsActivity using the primary key pk.
   * @param pk the primary key of the mellano.oms.cust.osact.general.HandleProvideAndCeaseOAsActivity.
   * @throws DataManagerException
   * @return the created mellano.oms.cust.osact.general.HandleProvideAndCeaseOAsActivity.
   */
  public static IlEntity create(String pk) throws DataManagerException
  {
    return (IlEntity) (DataManagerFactory.get().create
            (HandleProvideAndCeaseOAsActivity.class, pk));
  }

  /**
   * Runs an activity instance.
   */
  public static void run(StepInst step)
  {
    ActivityManager.getInstance().runActivity(step);
  }

  /**
   * Each branch reports through the two holders. When the action type is neither cease nor
   * provide, the holders are left untouched and success is returned.
   */
  public ErrorCode run (BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
  {
    ErrorCode errorCode = ErrorCode.successCN;
    StringHolder msisdnHolder = new StringHolder();
    OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) this.getorderActionRef();
    // The MSISDN is read from the order action's AP item and used only by the provide branch.
    retrieveMSISDN(omOrderActionImpl, msisdnHolder);
    String oaActionType = omOrderActionImpl.getOrderTypeNameVal().getCode();  
    if (ActionTypeTPImpl.CE.getCode().equals(oaActionType))
    {
    	//For a cease that is part of an IVR migration, register a REACT auto-launch request
    	//for the service required date.
    	DynOrderingAtr dynAtr = omOrderActionImpl.getDynAtrByName(OmDYNAtrNameAffiliateTP.PROVIDE_PART_OF_IVR_MIGRATION);
    	if (null != dynAtr && !Utils.isNullOrEmpty(dynAtr.getDynAtrValAsString()))
    	{
	    	// For example, "a__b__c" splits into three parts and "c" is passed on; "a__b" fails
	    	// the length check, so nothing is registered and nothing is logged.
	    	String [] detailsAtrList = dynAtr.getDynAtrValAsString().split(DOUBLE_UNDERSCORE); 	    	
	    	// Because of short-circuiting, registration is tried only for exactly three parts. A
	    	// null AP id is passed, so the request's step instance id is set to null.
	    	if ((detailsAtrList.length == ARRAY_LENTGH) && (ErrorCode.successCN != registerToAutoLaunch(null,omOrderActionImpl.getServiceRequiredDateVal(),"REACT",detailsAtrList[2])))
	    	{
	    		// Logged only when registration returned an error.
	    		log.info(omOrderActionImpl.getReasonIdVal()+" "+"TBAUTO_REQUEST REACT entry is required for PROVIDE OA. - CR#622");
	    
	    	}
    	}
    	else 
    	{
    		// Reached when the attribute is absent or empty; the same message is logged.
    		log.info(omOrderActionImpl.getReasonIdVal()+" "+"TBAUTO_REQUEST REACT entry is required for PROVIDE OA. - CR#622");
    	}
    	
    	// The cease branch completes with Success whether or not auto-launch registration
    	// succeeded.
    	errorCode= ErrorCode.successCN;
    	oCompletionStatus.setValue(ActivityCompletionStatusTP.Success);
    	oCompleteActivity.setValue(true);
       }
    // This is a separate check rather than an else-if, so it runs after the cease branch too.
    if (ActionTypeTPImpl.PR.getCode().equals(oaActionType))   
    { 	
    	// This stays null unless the session was switched and a transaction started; the finally
    	// block does its clean-up only when it is non-null.
    	IlSession previousSession = null;
    	StringHolder ceaseOaPartOfProvide = new StringHolder();
    	// This defaults to true and is cleared only when no item is currently assigned.
    	BooleanHolder shouldMarkAsSemifinal = new BooleanHolder();
    	shouldMarkAsSemifinal.setValue(true);
    	try
    	{
    		String apID = findApIDAccordingToServiceID(msisdnHolder.getValue());
    		ErrorCodeHolder oStatus = new ErrorCodeHolder();
    		ApTechAffiliate product = (ApTechAffiliate) ApController.getCurrentlyAssignedItem(apID, oStatus);  
    		if (null != product)
    		{
    			// The session is switched before startTransaction, so the cease is created inside
    			// a transaction on the new session.
    			previousSession = ActivityManagerImpl.getInstance().setSessionAndGetPrevSession();
        		IlSession.startTransaction();
        		// This result is replaced in the finally block by markAsSemiFinal's result
        		// whenever shouldMarkAsSemifinal is still true.
        		errorCode = createCeaseOAHandleSession(msisdnHolder.getValue(), omOrderActionImpl, ceaseOaPartOfProvide);   		
    		}
    		else
    		{
    			// With no assigned item there is nothing to cease, so the activity completes with
    			// Success. previousSession stays null, so the finally block does nothing.
    			shouldMarkAsSemifinal.setValue(false);
    			errorCode = ErrorCode.successCN;
    	   	    oCompletionStatus.setValue(ActivityCompletionStatusTP.Success);
    	   	    oCompleteActivity.setValue(true);
    		}
    	} 
    	catch (MassRecoverableException e) 
    	{
    		IlMessage msg;
    		msg = new IlMessage(3009, e,
    				           true);
            IlSession.getSession().getMessageStack().push(msg);
		} finally {
			if (previousSession != null) {				
				// The transaction is ended with true even when createCeaseOAHandleSession returned
				// errorCN or threw. The previous session is then restored.
				IlSession.endTransaction(true);				
				ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(previousSession);
				
				// The holder itself is never null, but its value is filled only when the IVR
				// response carried a cease order-action id.
				if (null != ceaseOaPartOfProvide)
				{
					omOrderActionImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.CEASE_PART_OF_IVR_MIGRATION, ceaseOaPartOfProvide.getValue());
				}
				if (shouldMarkAsSemifinal.getValue())
				{
					// The Failure status together with markAsSemiFinal leaves the provide activity
					// semi-final rather than complete.
					oCompletionStatus.setValue(ActivityCompletionStatusTP.Failure);
					errorCode = markAsSemiFinal();					
				}				
			}			
		}      	
    }
    return errorCode;
  }

  /*
  *  actual completion logic is found in complete() at the class of this activity
  */
  protected ErrorCode completeActivityAndOAs(){
    try {
      // The raw double cast compiles without a check, so a wrong element type fails only inside
      // the loop, where the catch below handles it.
      List<OmOrderActionImpl> mSyncOaList = (List<OmOrderActionImpl>) (List) getSynchronizedProcessObjects();
      ErrorCode status = ErrorCode.successCN;
      for (OmOrderActionImpl oa : mSyncOaList) {
        //mark sync steps as success 
        status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
        if (status != ErrorCode.successCN) return status;
      }
      // mark sync acts steps as success.
      setActivityCompletionStatus(ActivityCompletionStatusTP.Success,
      (OmsBpaStepInst)(Object)getStepInstance(true)); 
      // now complete the activity 
      if (status != ErrorCode.successCN) return status; 
      // At this point status can only be success, because the loop returns on the first failure.
      status = complete (ActivityCompletionStatusTP.Success); 
      return status;
    }
    catch (Exception e) {
      IlMessage msg = new IlMessage(1000394, "eeeeeee", 
      e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }
  } // end of method completeActivityAndOAs


 	
  protected void retrieveMSISDN(OmOrderActionImpl omOrderActionImpl, StringHolder msisdnHolder) {
    // Retrieve MSISDN
	ApTechImpl apItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
    // The AP item's service id serves as the MSISDN; this assumes the AP item is an ApTechImpl.
    String msisdn = apItem.getServiceIdVal();
    msisdnHolder.setValue(msisdn);
  }
  
  protected void retrieveICCID(OmOrderActionImpl omOrderActionImpl, StringHolder iccidHolder) {
    // Retrieve ICCID
    List<RuleAuxMethodsInterface> simComponents = EPCDependentServices.getInstance().retrieveSimComponents((RuleAuxMethodsInterfaceImpl) omOrderActionImpl.getAPITEM_RELVal());
    // Only the first SIM component's ICCID is used. With no components the holder keeps its
    // previous value.
    if (null != simComponents && !simComponents.isEmpty()){
      String iccid = simComponents.get(0).getAttribute("ICCID");
      iccidHolder.setValue(iccid);
    }
    
  }
  /**
   * Builds the context used for the IVR cease request. A missing sales channel falls back to MS. A
   * failure to set the ASM ticket pushes message 3009 but does not stop the context from being
   * built.
   */
  private Context getContextForCease(IlSession iSession, String iSalesChannel)
  {
  	  	
  	Context ctx = (Context)Factory.create(Context.class);
  			
  	if (!Utils.isNullOrEmpty(iSalesChannel))
  	{
  		ctx.setsalesChannel(iSalesChannel);
  	}
  	else
  	{
  		ctx.setsalesChannel(SalesChannelImplTP.MS.getCode());
  	}
  	
  	try {
		OmsAifUtility.setAsmTicketOnSession(iSession, MASS_ORDERING);
	} catch (ApplicationSecurityException e1) {
		IlMessage msg = new IlMessage(3009, e1,true);
		IlSession.getSession().getMessageStack().push(msg);
	}
	 
   	// The token is read from the current session. The only caller passes that same session as
   	// iSession, so it picks up the ticket set just above.
   	String ticket = IlSession.getSession().getAsmTicket(); 
     if (ticket != null)
     {
     	ctx.settokenID(ticket);
     }
     return ctx;
  }
  
  public String findApIDAccordingToServiceID(String serviceID) throws MassRecoverableException {
  	try {
  		// A one-element batch lookup. When the service id has no mapping, Map.get returns null,
  		// and that null is passed to getCurrentlyAssignedItem.
  		Map<String, String> resultMap = JdbcBridgePHD.findApIDAccordingToServiceID(Collections.singletonList(serviceID));
  		return resultMap.get(serviceID);
  	} catch (SQLException e) {
		IlMessage msg = new IlMessage(3009, e);
		IlSession.getSession().getMessageStack().push(msg);
  		// The SQL error is both pushed as message 3009 and rethrown, so callers see it on the
  		// message stack and as an exception.
  		throw new MassRecoverableException(e.getMessage(),e);
  	}
  }
  
  

 /**
  * Sets the hold-until date to the current date and time.
  */
  public ErrorCode calcHoldUntilDate(DateHolder o_holdUntilDateH){
	  ErrorCode errorCode = ErrorCode.successCN;
	  // Using the current time means the hold-until date is already reached when it is set.
	  o_holdUntilDateH.setValue(new Date());
	  return errorCode;
  }
  
  @Override
  public ErrorCode handleHoldDate(BooleanHolder o_holdIndH){
	  return super.handleHoldDate(o_holdIndH);
  }
  
  /**
  * Resume implementation of activity.
  */
  @Override
  public ErrorCode resumeAfterHold(){
	  // When an item is still assigned, the future request whose request id equals this step
	  // instance id is put back to AC with five retries, and super.resumeAfterHold is skipped.
	  // Otherwise the default resume runs. A lookup failure pushes message 3009 and returns
	  // success.
	  ErrorCode errorCode = ErrorCode.successCN;
	  
	  //check if an entry exists with the current PROVIDE OA's Step instance ID,
	  // if yes, set REQUEST_STATUS to -AC- and RETRY_ATTEMPTS_LEFT to 5.
      StringHolder msisdnHolder = new StringHolder();
	  OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl)this.getorderActionRef();
	  retrieveMSISDN(omOrderActionImpl, msisdnHolder);
	  String apID="";
	  
	  try {
		apID = findApIDAccordingToServiceID(msisdnHolder.getValue());
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		ApTechAffiliate product = (ApTechAffiliate) ApController.getCurrentlyAssignedItem(apID, oStatus);
			
		if (null != product)
		{	
			//retrieve the Future Request for the StepInstance Id and reactivate it.
			    FutureRequest futureRequest = AutoLaunch.getInstance().getRequestByRequestId(getStepInstanceIdVal());
			    if (null != futureRequest )
			    {
			    	futureRequest.setRequestStatus(RequestStatusTP.AC);
			    	futureRequest.setRetryAttemptsLeft(RETRY_ATTEMPTS_LEFT);
			    	
			    }
			    
		}
		else
		{
			errorCode = super.resumeAfterHold();
		}
		
	} catch (MassRecoverableException e) {
		IlMessage msg = new IlMessage(3009, e,
				true);
      IlSession.getSession().getMessageStack().push(msg);
	}
	  
	 return errorCode;	  
  }
  @Override
  public ErrorCode registerToAutoLaunch(Date i_holdUntilDate){
  
	// On top of the base registration, a REACT request is added at the hold date with this step
	// instance id as input. A null request gives errorCN; otherwise the base result is returned.
	ErrorCode errorCode = super.registerToAutoLaunch(i_holdUntilDate);
	FutureRequest futureRequest = AutoLaunch.registerRequest
	   		     (i_holdUntilDate,
	   		      "REACT", getStepInstanceIdVal());
	   		if (futureRequest == null)
	   		{
	   			return ErrorCode.errorCN;
	   		}
    return errorCode;
  }
  
  public ErrorCode registerToAutoLaunch(Date i_holdUntilDate,String stepInstanceId) {
	  ErrorCode errorCode = super.registerToAutoLaunch(i_holdUntilDate);
	  FutureRequest fRequest, futureRequest;
	  // An existing request for stepInstanceId is reactivated (status AC, five retries) only when
	  // its state is not "CO" and it has a retry count. A new REACT request for the current time
	  // is registered in every case.
	  fRequest = AutoLaunch.getInstance().getRequestByRequestId(stepInstanceId);
	if (fRequest != null && !"CO".equals(
				   						 fRequest.getState().getValue()) && 
				   					null != fRequest.getRetryAttemptsLeft())
	{
		fRequest.setRequestStatus(RequestStatusTP.AC);
		fRequest.setRetryAttemptsLeft(RETRY_ATTEMPTS_LEFT);
	}
	
  	futureRequest = AutoLaunch.registerRequest
  			(new Date(),
  					"REACT", stepInstanceId);
  	if (futureRequest == null)
  	{
  		return ErrorCode.errorCN;
  	}
	return errorCode;
  }

  /*
   * function to create ChangeSubscriberStatusRequest object
   * by setting mandatory values.
   * */
public ChangeSubscriberStatusRequest createChangeSubscriberStatusRequest(
		String iSubscriberIdentifier) {
	ChangeSubscriberStatusRequest cssRequest = new ChangeSubscriberStatusRequest();

	cssRequest.setsubscriberIdentifier(iSubscriberIdentifier);
	// A fixed reason code paired with the cease action code marks this status change as a cease.
	cssRequest.setreasonCode("CEMIG");
	cssRequest.setchangeStatusAction(ActionTypeTPImpl.CE.getCode());	
	return cssRequest;
	
}  
  
/*
 * populating HashMap with mandatory values 
 * provideStepInstanceId,provideOrderId,provideOrderActionId
 * 
 */
public HashMap populateDetailsForCease() {
	// The provide step instance name, order id and order-action id are passed to
	// changeSubscriberStatus so the cease can be linked back to this provide.
	HashMap detailsForOACreation = new HashMap();
	AssignmentHolder io_oAssignment = new AssignmentHolder();
	getAssignment(io_oAssignment);
	detailsForOACreation.put("provideStepInstanceId", io_oAssignment
			.getValue().getObjName());
	detailsForOACreation.put("provideOrderId", this
			.getOrderAction().getorder().getOrderUnitIdVal());
	detailsForOACreation.put("provideOrderActionId", this
			.getOrderAction().getOrderUnitIdVal());
	return detailsForOACreation;
}

  /*
   * wrapper function to create the CE OA using information 
   * from PR OA
   * */

public ErrorCode createCeaseOAHandleSession(
		                String subscriberId, 
		                OmOrderActionImpl omOrderActionImpl,
        		        StringHolder stringHolder) {
	    // This stays null unless the response reports no failure. The finally block therefore
	    // writes the holder only on success with a non-empty id.
	    String ceaseOrderActionId = null;
	    //retrieve values
		HashMap detailsForOACreation = this.populateDetailsForCease();
		//build the change subscriber status request for the cease
		ChangeSubscriberStatusRequest cssRequest = this.createChangeSubscriberStatusRequest(subscriberId);
    		
	    ErrorCode errorCode;
		// There is no catch here, so exceptions from changeSubscriberStatus propagate to run,
		// where the finally block still ends the transaction and marks the activity semi-final.
		try		      
    		{    	   		     
    		   ChangeSubscriberStatusResponse cssResponse =
    			   IVRServicesAffiliate.getInstance().changeSubscriberStatus(
    					   cssRequest, getContextForCease(IlSession.getSession(),
    							   omOrderActionImpl.getSalesChannelVal()),
    					   detailsForOACreation);
			  if (null == cssResponse.getResponseFailure())
			  {   
				  ceaseOrderActionId = cssResponse.getorderActionID();
				  errorCode = ErrorCode.successCN;
			  }
			  else
			  {			
			   	  errorCode = ErrorCode.errorCN;
			  }
    		}
    		finally
    		{	
    			if (!Utils.isNullOrEmpty(ceaseOrderActionId))
    			{
    	    	   stringHolder.setValue(ceaseOrderActionId);
    	        }
    			
    		}
    	     return errorCode;
}

/*
 * function to register an auto-launch request
 * and set its step instance id
 * */
public ErrorCode registerToAutoLaunch(String iApId,
    	   	 Date iStartDate,
    	   	 String iOperCode,
    	   	 String iInputString) 
    		{
    			// Runs in its own transaction. transactionInd becomes false on a null request, a
    			// failed setStepInstanceId, or any exception, and that flag decides how
    			// endTransaction ends it. Each failure pushes a message and returns errorCN.
    			FutureRequest futureRequest;
    	    	boolean transactionInd = true;
    		    try {
    		     IlSession.startTransaction();
    		     futureRequest = AutoLaunch.registerRequest
    		     (iStartDate,
    		      iOperCode, iInputString);
    		     if (futureRequest == null)
    		     {
    		    	 transactionInd = false;
    		    	 IlMessage msg = new IlMessage(24,"");
    							IlSession.getSession().getMessageStack().push(msg);	
    		    	 return ErrorCode.errorCN;
    		   } 

    		    // The AP id argument is stored as the request's step instance id. From run this is
    		    // null.
    		    ErrorCode errorCode= futureRequest.setStepInstanceId(iApId);
    		    if (errorCode != ErrorCode.successCN)
    		    {
    		    	transactionInd = false;
        		    	 IlMessage msg = new IlMessage(24);
        						IlSession.getSession().getMessageStack().push(msg);	
        		    	 return ErrorCode.errorCN;
        		    	
    		    } 
    		    else {
    		    	 return ErrorCode.successCN; 
    		    }		   

    		    } catch (Exception e) {
    		    	transactionInd = false;
    		    	IlMessage msg = new IlMessage(3009, e,
   												true);
  	      	      	IlSession.getSession().getMessageStack().push(msg);
    		    	return ErrorCode.errorCN;
    		    } finally {
    		    	IlSession.endTransaction(transactionInd);
    		    }
    		    
    		}  


  
} // end of class definition
