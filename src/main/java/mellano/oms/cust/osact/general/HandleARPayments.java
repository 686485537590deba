package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.ahi.Base;
import mellano.oms.ahi.ExecutionMode;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.alcore.Cookie;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.cih.services.SRMUtilsImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.oshooks.ArHooks;
import mellano.oms.cust.osmediation.ArInterfacePHDImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImplHelper;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.cust.osmediation.ReqDecision;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.SyncStepStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.omsinterface.NotifyPayment;
import mellano.oms.omsinterface.NotifyPaymentResponse;
import mellano.oms.omsinterface.NotifyPaymentResponseInfo;
import mellano.oms.omsinterface._Interface;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.services.orderingactivities.lib.HandleGenericManualCompletionSDO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/*
 * This class handles sending Request for all the OAs associated with an Order and
 * waits for their confirmation.
 *
 * After all OA level Sync steps are completed, activity completes.
 */


/**
 * @atch  ObjName = ObjName
 */
public abstract class HandleARPayments extends Sync 
{
	protected static final String retryPolicyCN = "HandleARPayments";
    /**
     * A payment notification reply with this status, compared ignoring case, counts as a
     * successful payment.
     */
    private static final String NotifyPaymentStatusCN ="C";

  public static final String atch$HandleARPayments$PrimaryKey = "ObjName";
   private static final String manualCompletionFormTitle = 
		"Handle AR Payments - Manual Completion";
	private static final String manualCompletionMessage =
	"You are about to complete the activity." + " Please click Submit to"
		+ " proceed or Cancel to abort";
		List<OmOrderActionImpl> mSyncOaList; 
	
    private static final Log log = LogManagerFactory.get().find(HandleARPayments.class);
    private boolean isToSendCharges = true;
    private boolean isToSendPayments = false;
    private boolean isToWaitPayRes = false;
    private String mHARPManCompMsg;

  public static IlEntity find( String pk )
  {
    return ( IlEntity ) DataManagerFactory.get().findByPrimaryKey( HandleARPayments.class, pk );
  }

  public static IlEntity create( String pk )
    throws mellano.epi.datamanager.DataManagerException
  {
    return ( IlEntity ) DataManagerFactory.get().create( HandleARPayments.class, pk );
  }

  /**
   * This attribute holds a counter of IMM Service calls made for payments.
   * It is stored on the order; the stored value is decremented for each successful
   * reply and when it reaches zero all sync oas are completed.
   */
  private int createCallCounter = 0; 
  
  public String getmHARPManCompMsg() 
  { 
	  return mHARPManCompMsg; 
  }

  public void setmHARPManCompMsg(final String iManCompMsg)
  { 
	  mHARPManCompMsg = iManCompMsg; 
  }
  
  public abstract String getm_notificationMessage();

  public abstract void setm_notificationMessage(final String notificationMessage);
  
  
  // ************************************************************************
  // The following are the IL activity interface methods.
  // ************************************************************************

  public static void run( StepInst step )
  {
    ActivityManager.getInstance().runActivity( step );
  }

  
  /**
   * This runs only for IM fulfilment with newly added SIM components. The pool id comes from the
   * first SIM component. Any non-success status makes run return before charges are looked at.
   */
  public ErrorCode runForDTHnTFI(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus){
	ErrorCode statusCode = ErrorCode.successCN;
	List<OmOrderAction> syncronisedOAs  = getSynchronizedProcessObjects();
	String fulfilmentOption = UtilsImpl.getInstance()
					.retrieveFulfillmentOptionFromOAsForDTHnTFI(syncronisedOAs);
	if(!UtilsImpl.getInstance().isEmpty(fulfilmentOption) && FulfillmentOptionsTP.IM.getCode().equals(fulfilmentOption)){
		List<ApItem> simComponentList = EPCDependentServices
						.getInstance().getNewlyAddedSimComponentList(syncronisedOAs);
		if(!UtilsImpl.getInstance().isEmpty(simComponentList)){
			String poolId = SRMUtilsImpl.getInstance().retrievePoolIdByApItem((ApTechImpl) simComponentList.get(0));

			statusCode = ActivityServicesImpl
							.getInst().callGetResourceDetailsService(EPCDependentServices
											.getInstance().convertToDispResourceWithPoolId(simComponentList,
											ResourceActivityNameTP.RS, poolId), simComponentList);
		}
	}
	return statusCode;
  }
  
  @Override
  public ErrorCode run(  BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus )
  {

    ErrorCode statusCode = ErrorCode.successCN;
	BooleanHolder doChargesExistHWLN = new BooleanHolder();  
	BooleanHolder doChargesExistHWRLS = new BooleanHolder();
	BooleanHolder isBalanceClosedH = new BooleanHolder();
	BooleanHolder isClosedInvoiceIndHWLN = new BooleanHolder();
	BooleanHolder isClosedInvoiceIndHWRLS = new BooleanHolder();
	OmOrderImpl order = (OmOrderImpl)getorderActionRef().getorder();

	boolean waitForARPaymentsNeeded = false; 
	boolean waitForARPaymentsNeededWRLS = false;
        
    statusCode = runForDTHnTFI(oCompleteActivity,  oCompletionStatus);
	if(statusCode != ErrorCode.successCN)
		return statusCode;
        
	BooleanHolder isImmChargesClosedH = new BooleanHolder(); 
	//Check the close indicator of the order for Charges that were created.
	statusCode  = isImmChargesClosed(isImmChargesClosedH);

	String salesChannel = order.getSalesChannelVal();
	boolean isEmbeddedMode = Ilinitializer.getorderingWorkingMode().equals("Embedded");

	// Customer to BAR validation runs only in Embedded mode and only for non-automatic sales
	// channels.
	if(!(ActivityServicesImpl.getInst().isAutomaticSalesChannel(salesChannel)) && isEmbeddedMode)
	{
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)getorderActionRef().getAPITEM_RELVal().getOwner().getCustomer();
		mSyncOaList = getSynchronizedProcessObjects();
		statusCode = MlCustomerPHDImplHelper.getInstance().validationOfCustomerIdToBarId(customer, mSyncOaList, null);
		if(statusCode != ErrorCode.successCN)
			return statusCode;
	}

	// Because of that negation, this branch is taken both when IsImmChargesClosed is absent and
	// when it is true. Only a stored false goes on to query or create charges.
	if(!isImmChargesClosedH.value) //No previous Indicator found
	{
		//If no charges indicator found then proceed to Sync OA's and complete the activity.
		statusCode = completeActivityAndOAs(oCompletionStatus);
		if(statusCode != ErrorCode.successCN)
			return statusCode;
		statusCode = complete(ActivityCompletionStatusTP.Success);
		return statusCode;
	}
	//Get posting indicator value from DynAtr at OMORDER level
	DynOrderingAtr isImmChargesCreatedAtr = order.getDynAtrByName(OmDYNAtrNameTP.IsImmChargesCreated);
	// A missing IsImmChargesCreated attribute counts as false, which leads to charge creation
	// below.
	Boolean isImmChargesCreatedPrev = isImmChargesCreatedAtr == null ? false : isImmChargesCreatedAtr.getDynAtrValAsBoolean();

	if(isImmChargesCreatedPrev) {

		//Charges were created before.
		//Call AR to check the payment status and based on the response return success or failure.

		ApItem mainItem = getorderActionRef().getAPITEM_RELVal();
		statusCode = ArInterfacePHDImpl.getArInstancePHDImpl().getOpenBalance(mainItem, isBalanceClosedH);

		// A technical error from the balance query leaves the step semi-final instead of failing
		// it.
		if(statusCode != ErrorCode.successCN){ //Technical Error. Return Semi Final.
			statusCode = markAsSemiFinal();
			return statusCode;
		}

		if(isBalanceClosedH.value) {//Balance payed. Complete the activity successfully.

			try {
				// IsImmChargesClosed is persisted before the refunds and completion. A later run
				// then takes the early completion branch.
				updateOrderDynAttributeInDB(order,OmDYNAtrNameTP.IsImmChargesClosed,Boolean.TRUE);
				//All the sync oas to be completed
				boolean isDTHorTFIFlow = isWireline();
				
				// For wireline order actions, only errorCN from the DTH/TFI refund stops
				// completion. Any other status moves on to completing the order actions.
				if(isDTHorTFIFlow){
					statusCode = callRefundEquipmentChargesForDTHandTFI();
					if(ErrorCode.errorCN == statusCode)
						return statusCode;
				}
				else{
					statusCode = callRefundEquipmentCharges();
				}
				
				statusCode = completeActivityAndOAs(oCompletionStatus);
				statusCode = complete(ActivityCompletionStatusTP.Success);
			}
			catch(Exception e) {
				IlMessage msg = new IlMessage(3009, e, true);   
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			return statusCode;
		}
		else {//if Payment is pending
			statusCode = markAsSemiFinal(); //wait for the payment notification.
			return statusCode;
		}

	}

	//No charges created yet. Hence call AR to Create charges.
	mSyncOaList = getSynchronizedProcessObjects();
	// Order actions are split by service type so each group gets its own createImmediateCharges
	// call and its own holders.
	List<OmOrderActionImpl> mWLNOaList = new ArrayList<OmOrderActionImpl>();
	List<OmOrderActionImpl> mWRLSOaList = new ArrayList<OmOrderActionImpl>();
	Iterator<OmOrderActionImpl> itr = mSyncOaList.iterator();
	while(itr.hasNext()) 
	{
	   OmOrderActionImpl oa = itr.next();
	   //seperate oa's based on their service type
	   if(oa.isWirelineServiceType()){
	   	 mWLNOaList.add(oa);
	   }
	   else mWRLSOaList.add(oa);
	}
	// When the indicator comes from the database, the decision record overrides the defaults of
	// charges on, payments off and no wait. The same wait flag then applies to both groups. The
	// first synchronised order action chooses the record, so the list must not be empty here.
	if(ArHooks.getInstance().isToGetIndicatorFromDB())
	{
			OmOrderActionImpl oaImpl = mSyncOaList.get(0);
			ReqDecision reqDec = ReqDecision.getDecisionRecordBypayOptionandSaleChnlType(this.getLogicalName(),oaImpl,order);
			if(reqDec!=null)
			{
				isToSendCharges = reqDec.getCREATE_CHARGE();
				isToSendPayments = reqDec.getCREATE_PAYMENT();
				isToWaitPayRes = reqDec.getWAIT_PAY_RES();
				
				waitForARPaymentsNeeded = isToWaitPayRes;
				waitForARPaymentsNeededWRLS = isToWaitPayRes;
			}
	}	
	if (mWLNOaList.size() != 0) {//call only if WLN available
		BooleanHolder isPaymentNeededH = new BooleanHolder();
		 // createImmediateCharges may report through isPaymentNeededH that the call involves a
		 // payment. Each such call adds one expected asynchronous reply, so the counter ends in
		 // the range 0 to 2.
		 statusCode =  
			   ArInterfacePHDImpl.getArInstancePHDImpl().createImmediateCharges(mWLNOaList, doChargesExistHWLN, getStepInstanceId(),isToSendCharges,isToSendPayments,getorderActionRef().getCustomerIdVal(),isClosedInvoiceIndHWLN,isPaymentNeededH);

		 //if the call was made for payment ,update call count 
		 if(isPaymentNeededH.value){
		 	createCallCounter++;
		 }
	}
	else{
		doChargesExistHWLN.value = false;
	}
	// The wireless call is skipped when the wireline call returned an error. Its charges holder is
	// then forced to false.
	if(statusCode == ErrorCode.successCN && (mWRLSOaList.size() != 0)){ //call only if WRLS available and no technical error occured in previous call
		BooleanHolder isPaymentNeededH = new BooleanHolder();
		statusCode =  
			ArInterfacePHDImpl.getArInstancePHDImpl().createImmediateCharges(mWRLSOaList, doChargesExistHWRLS, getStepInstanceId(),
				isToSendCharges,isToSendPayments,getorderActionRef().getCustomerIdVal(),isClosedInvoiceIndHWRLS,isPaymentNeededH);

		if(isPaymentNeededH.value){
		 	createCallCounter++;
		}
	}
	else{
		doChargesExistHWRLS.value = false;
	}

	// The counter is put into the order's attribute container even when it is 0.
	// processAsyncResponse later reads it from there.
	order.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.CALL_IMM_SERVICE_COUNT, String
					.valueOf(createCallCounter));

	// A technical error from either create call is passed to the retry policy keyed by
	// retryPolicyCN.
	if(statusCode != ErrorCode.successCN) { //If incase of technical error during create charges.
    	return handleRetryPolicy( getActivityExecutionModeVal() );
	}

	// Charges are treated as outstanding when either group has charges whose invoice is not
	// closed.
	if((doChargesExistHWLN.value && !isClosedInvoiceIndHWLN.value) || 
	   (doChargesExistHWRLS.value && !isClosedInvoiceIndHWRLS.value))
	{
		//If charges were created successfully, indicate it in Order scope.
		try {
			updateOrderDynAttributeInDB(order,OmDYNAtrNameTP.IsImmChargesCreated,Boolean.TRUE);
			// With database indicators, the wait flags were already set from the decision record.
			// Otherwise they are worked out per group from payment details.
			if(!ArHooks.getInstance().isToGetIndicatorFromDB())
			{
				if (mWLNOaList.size() != 0)
				{
					waitForARPaymentsNeeded = isWaitForARPaymentsNeeded(mWLNOaList);
				}
				if (mWRLSOaList.size() != 0)
				{
					waitForARPaymentsNeededWRLS = isWaitForARPaymentsNeeded(mWRLSOaList);
				}
			}
			// Semi-final leaves the activity waiting. Completion then happens in
			// processAsyncResponse once the counter reaches zero.
			if (waitForARPaymentsNeeded || waitForARPaymentsNeededWRLS)
			{
				statusCode = markAsSemiFinal(); //wait for the payment notification.
			}
			else
			{
				boolean isDTHorTFIFlow = isWireline();
				if(isDTHorTFIFlow){
					statusCode = callRefundEquipmentChargesForDTHandTFI();
					if(ErrorCode.errorCN == statusCode)
						return statusCode;
				}
				else{
					statusCode = callRefundEquipmentCharges();
				}
				
				statusCode = completeActivityAndOAs(oCompletionStatus);
				statusCode = complete(ActivityCompletionStatusTP.Success);
			}
			return ErrorCode.successCN;
		}
		catch(Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
	else { //No Charges were eventually created or All charges closed successfully.
		
		boolean isDTHorTFIFlow = isWireline();
		if(isDTHorTFIFlow){
			statusCode = callRefundEquipmentChargesForDTHandTFI();
			if(ErrorCode.errorCN == statusCode)
				return statusCode;
		}
		else{
			statusCode = callRefundEquipmentCharges();
		}
		statusCode = completeActivityAndOAs(oCompletionStatus);
		statusCode = complete(ActivityCompletionStatusTP.Success);
	}

    return statusCode;
  }
  
  /*
	 * Completes all Sync OAs and then the activity.
	 */

	protected ErrorCode completeActivityAndOAs(ActivityCompletionStatusHolder oCompletionStatus)
	{
		try 
		{
			mSyncOaList = getSynchronizedProcessObjects();
			ErrorCode status = ErrorCode.successCN;
			// The parameter is replaced by a new Success holder, so the caller's holder is not
			// changed here.
			oCompletionStatus = new ActivityCompletionStatusHolder(ActivityCompletionStatusTP.Success);

			Iterator itr = mSyncOaList.iterator();
			while(itr.hasNext())  {
				OmOrderActionImpl oa = (OmOrderActionImpl)itr.next();
				// The first order action whose sync step cannot be set to Success ends the loop.
				// The activity is then not marked completed.
				status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
				if (status != ErrorCode.successCN) 
					return status;
			}

			// Mark the step as "Completed" before completing all sync activities.

			setActivityCompletionStatus(oCompletionStatus.value,
							(OmsBpaStepInst) (Object) getStepInstance(true));
			ActivityServicesImpl.getInst().completeAllSyncActivities(this);
			return status;
		}
		catch( Exception e )
		{
			IlMessage msg = new IlMessage(1000394, "eeeeeee",e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/**
	 * Update the passed order dynamic attribute in Order DB.This is done
	 * in a shadow transaction.
	 */
	private void updateOrderDynAttributeInDB(OmOrderImpl order,OmDYNAtrNameTP.OmDYNAtrName iDynAtrName,Boolean bool) 
		throws DataManagerException 
	{
		// The attribute write runs with the current transaction suspended. The finally block
		// resumes that transaction even when the update throws.
		Transaction.suspend();
		try {
			order.addDynAtrToContainer(iDynAtrName, bool);
			DynOrderingAtr dynAtrToUpdate = order.getDynAtrByName(iDynAtrName);
			Attribute[] attrsToUpdate = { DynOrderingAtr._AtrValue_Int };
			// Only the integer value column is written for the attribute.
			DataManagerFactory.get().updateAttributes(dynAtrToUpdate, attrsToUpdate);
		} finally {
			Transaction.resume();
		}
	}

	/**
	 * Update the passed order dynamic attribute in Order DB.This is done
	 * in a shadow transaction.
	 */
	private void updateOrderDynAttributeInDB(OmOrderImpl order,OmDYNAtrNameTP.OmDYNAtrName iDynAtrName,String counter) 
		throws DataManagerException 
	{
		Transaction.suspend();
		try {
			order.addDynAtrToContainer(iDynAtrName, counter);
			DynOrderingAtr dynAtrToUpdate = order.getDynAtrByName(iDynAtrName);
			// Only the integer value column is written here, as in the Boolean overload.
			Attribute[] attrsToUpdate = { DynOrderingAtr._AtrValue_Int };
			DataManagerFactory.get().updateAttributes(dynAtrToUpdate, attrsToUpdate);
		} finally {
			Transaction.resume();
		}
	}

	/**
	 * This method checks if the wait for ar payment is needed
	 * for the Order Acitons
	 * 
	 * @param oaList
	 * @throws DataManagerException
	 * @return boolean waitForARPaymentsNeeded
	 */
	protected boolean isWaitForARPaymentsNeeded(List<OmOrderActionImpl> oaList)
					throws DataManagerException
	{
		boolean waitForARPaymentsNeeded = false;		
		OmOrderAction orderAction = getOrderAction();
		OmOrderImpl order = (OmOrderImpl)orderAction.getorder();
		
		// Payment details are looked up for the first order action of the list only, so the list
		// must not be empty.
		String pk = UtilsImpl.getInstance()
			.getPKForPaymentDetails(oaList.get(0));
		PaymentDetail paymentDetailObj = (PaymentDetail) DataManagerFactory
			.get().queryByPrimaryKey(PaymentDetail.class, pk);
		if (paymentDetailObj != null){
			String paymentMethod = paymentDetailObj.getPAYMENTDELIVERYMETHOD();
			boolean isPaymentMethodToWait = false;
			// The payment method names are matched case-sensitively, while the affiliate code is
			// matched ignoring case.
			if ("Cashier".equals(paymentMethod)){
				isPaymentMethodToWait = true;
			} else if ("Cash".equals(paymentMethod)){
				isPaymentMethodToWait = true;
			}
			if ("CLAROCHILE".equalsIgnoreCase(ActivityServicesImpl.getInst().getAffiliateCode()) && isPaymentMethodToWait){
				waitForARPaymentsNeeded = true;
				}
		}
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomer
				.GetCustomerByCustomerId(order.getCustomerIdVal());
		EPCDependentServices epcService = EPCDependentServices
				.getInstance();
		// This check uses the activity's own order action, not the passed list. It can set the
		// wait flag even when no payment detail exists.
		boolean isOfferPrepaidWithoutInstallmants = ((ApTechImpl)orderAction
						.getAPITEM_RELVal()).isOfferPrepaid()
						&& !epcService.isInstallmentsExist((OmOrderActionImpl)orderAction);
		if ("CLAROCHILE".equalsIgnoreCase(ActivityServicesImpl.getInst().getAffiliateCode()) && isOfferPrepaidWithoutInstallmants)
		{
			waitForARPaymentsNeeded = true;
		}
		return waitForARPaymentsNeeded;
	}

	/**
	 * This method checks if all the Order Actions are Non-Finance Prepaid Kit or not
	 * 
	 * @param oaList
	 * @return boolean isAllNonFinancePrepaidKit
	 */
	protected boolean isAllNonFinancePrepaidKit(List<OmOrderActionImpl> oaList){
		EPCDependentServices epcService = EPCDependentServices
						.getInstance();
		// An empty list yields true.
		boolean isAllNonFinancePrepaidKit = true;
		for(OmOrderActionImpl syncOAs : oaList){
			ApTechImpl product = (ApTechImpl)syncOAs.getAPITEM_RELVal();
			if(!product.isOfferPrepaid() || epcService.isInstallmentsExist(product)){
				isAllNonFinancePrepaidKit = false;
				break;
			}
		}
		return isAllNonFinancePrepaidKit;
	}

	/**
	 * This method reads the Immediate Charges closed indicator of the order.
	 * The holder is set to the negation of the stored indicator, or false if none is stored.
	 */
	private ErrorCode isImmChargesClosed(BooleanHolder isImmChargesClosedH){
		ErrorCode statusCode = ErrorCode.successCN;
		isImmChargesClosedH.value = false;

		OmOrderImpl order = (OmOrderImpl)getorderActionRef().getorder();
		DynOrderingAtr isImmChargesClosedAtr = order.getDynAtrByName(OmDYNAtrNameTP.IsImmChargesClosed);
		if(isImmChargesClosedAtr != null){
			// The holder is the negation of the stored flag. It is true only when
			// IsImmChargesClosed exists and is false.
			isImmChargesClosedH.value = !(isImmChargesClosedAtr.getDynAtrValAsBoolean());
		}
		return statusCode;
	}
    /** Handles asynchronous reply data
     * @param response The response cookie
  	 * @param oStatus The status flag. oStatus.value is true returned if processing of reply data completed.
  	 * Value false should be returned if more reply data are expected.
  	 * @param oCompletionStatus The completion status used to support re-entrant processing,
  	 * should be set if oStatus.value is true.
     * @return The error code
     */
    public ErrorCode processAsyncResponse( Cookie response, BooleanHolder oStatus,
		ActivityCompletionStatusHolder oCompletionStatus )
    {
		//get counter
		OmOrderImpl order = (OmOrderImpl) getorderActionRef().getorder();
		DynOrderingAtr isImmServiceCount = order.getDynAtrByName(OmDYNAtrNameAffiliateTP.CALL_IMM_SERVICE_COUNT);
		// The reply counter is read from the order, where run stored CALL_IMM_SERVICE_COUNT. It
		// holds the number of createImmediateCharges calls that needed a payment. It is
		// decremented once per reply before the reply's status is checked.
		int numberOfResponseReceived = Integer.valueOf(isImmServiceCount.getDynAtrValAsString());
		//decrement counter
		numberOfResponseReceived--;
		ErrorCode status = ErrorCode.successCN;
		oStatus.value = false;
		_Interface ifc = (_Interface)response.getResponseObject();
		NotifyPayment notifyPayment = ifc.getNotifyPayment();
		NotifyPaymentResponse notifyPaymentResponse = notifyPayment.getNotifyPaymentResponse();
		NotifyPaymentResponseInfo notifyPaymentResponseInfo = notifyPaymentResponse.getNotifyPaymentResponseInfo();
		String notifyPaymentStatus = notifyPaymentResponseInfo.getStatus();

		// Only a reply whose status equals NotifyPaymentStatusCN, ignoring case, counts down and
		// is written back. A failed reply leaves the stored counter as it was. For example, two
		// payment calls store 2; the first success writes 1 and the second writes 0 and completes
		// the sync order actions.
		if(NotifyPaymentStatusCN.equalsIgnoreCase(notifyPaymentStatus)) {
			oCompletionStatus.value = Base.completionStatusSuccessCN;
			oStatus.value = numberOfResponseReceived <= 0;
			boolean isDTHorTFIFlow = isWireline();
			if(numberOfResponseReceived <= 0){
				if(isDTHorTFIFlow){
					status = callRefundEquipmentChargesForDTHandTFI();
					if(ErrorCode.errorCN == status)
						return status;
				}
				else{
					status = callRefundEquipmentCharges();
				}
				//All responses are received.complete all sync oa's 
				status = completeActivityAndOAs(oCompletionStatus);
			}
			//update counter
			try{
				updateOrderDynAttributeInDB(order,OmDYNAtrNameAffiliateTP.CALL_IMM_SERVICE_COUNT,
									String.valueOf(numberOfResponseReceived));
			}
			catch(Exception e){
				IlMessage msg = new IlMessage(1000394, 
				OmDYNAtrNameAffiliateTP.CALL_IMM_SERVICE_COUNT + " is not updated.",e,true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}
		else {
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			status = ErrorCode.errorCN;
		}
		response.getServiceReply().m_replyDataObject = ifc;

		return status;
    }
    

  
  /* 	Loads the activity data for the manual completion form. */
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		try {
			log.error("Entered HandleARPayments load session user id:"+IlSession.getSession().getUserId()+
		"session Ref counter"+IlSession.getSession().getRefCounterVal());
			return loadActivityData();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
	
    /**
     * This method validates the activity data
     */
	@Override
	public ErrorCode check() {
		try {
			return checkActivityData();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/**
	 * The following is the default implementation of loadActivityData().
	 * It sets the notification message if the current user may complete the
	 * activity manually, otherwise it reports an unauthorised user.
	 */
	protected ErrorCode loadActivityData() {
		
		List userRoles = RoleOperations.createRoles();

		// Check if the current user is authorized to perform this operation.
		boolean handlePaymentIndicator = RoleOperations
				.isOperationAllowed(userRoles, "HandleARPaymentsMC");
		// Manual completion is allowed only for roles that have the HandleARPaymentsMC operation.
		// Otherwise an error message is pushed and errorCN is returned.
		if(handlePaymentIndicator)
		{
			IlMessage msg = new IlMessage(MsgImpl.HandlePaymentMCNotificationMsgCN);
			String notificationMessage = msg.getMsgText();	
			setm_notificationMessage(notificationMessage);

			return ErrorCode.successCN;
		}

		IlMessage msg = new IlMessage(MsgImpl.UserNotEligibleCN);
		IlSession.getSession().getMessageStack().push(msg);
		return ErrorCode.errorCN;
	}

	/**
	 * The default implementation of checkActivityData()
	 * always returns ErrorCode.successCN
	 */
	protected ErrorCode checkActivityData()
	{
		return ErrorCode.successCN;
	}
	
	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
	{
		try
		{
			log.error("Enter HandleARPayments save() session user id:"+IlSession.getSession().getUserId()+
		"session Ref counter"+IlSession.getSession().getRefCounterVal());
			// The code from super.save is returned, unless completeActivityAndOAs fails, in
			// which case its code is returned.
			ErrorCode responseErrCode = super.save(oCompletionStatus);
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
			ErrorCode completionErrCode = completeActivityAndOAs(oCompletionStatus);
			if (completionErrCode != ErrorCode.successCN)
				responseErrCode = completionErrCode;
			
			log.error("Exit HandleARPayments save() session user id:"+IlSession.getSession().getUserId()+
		"session Ref counter"+IlSession.getSession().getRefCounterVal());
			return responseErrCode;
		}
		catch(Exception e)
		{
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
    protected ErrorCode handleRetryPolicy(ExecutionMode excecutionMode)
{
    // The execution mode argument is not passed on. The policy is looked up by retryPolicyCN
    // alone.
    return ActivityServices.getInstance().handleRetryPolicy(this, retryPolicyCN );    
}
	/**
	 * This method provides the title to be used for the manual completion form.
	 * This method can be overridden in subclasses to customize the title on
	 * the manual completion form. 
	 */
	public  String getManualCompletionFormTitle()
	{
		return manualCompletionFormTitle;
	}

	/**
	 * This method provides the pop up message display on the manual completion
	 * dialog.
	 * This method can be overridden in subclasses to customize the pop up message
	 */
	public  String getManualCompletionMessage()
	{
		return manualCompletionMessage;
	}
	
	
	/**
	 * Returns the criteria to search for an existing instance of ProcessObject
	 *
	 * For order actions the criteria is the order unit id.
	 */
	 @Override
	 public String calculateCriteria(ProcessObject processObject)
	{
		String criteria = null;
		if ( processObject instanceof OmOrderActionImpl )
		{
		  // The criteria is the unit id of the order, so every order action of one order yields
		  // the same criteria. Other process objects yield null.
		  criteria = calculateCriteriaDeposit((OmOrderActionImpl)processObject);
		}

		return criteria;		
	}
	
	/**
	 * Returns Order Id string
	 * @param orderAction instance of OmOrderActionImpl
	 * @return the order id, or null if the order is not found
	 */
	public String calculateCriteriaDeposit(OmOrderActionImpl orderAction)
	{
		try
		{
			OmOrder order = orderAction.getOrderVal(false);
			if (order == null) return null;
		
		String orderId = order.getOrderUnitIdVal();


			return orderId;
		} 
		
		catch( Exception e )
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}

	}

public Class getSdoClass()
  {
    return HandleGenericManualCompletionSDO.class;
  }

  public Class getSharedSdoClass()
  {
    return HandleGenericManualCompletionSDO.class;
  }

  @Override
  public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(ActivityCompletionStatusHolder oActivityCompletionStatus)
  {
    SyncStepStatusTP.SyncStepStatus stepStatus = super.getActivityProcessingMode(oActivityCompletionStatus);
    // A waiting sync step is reported as in process.
    if(stepStatus == SyncStep.waitingCN)
      stepStatus = SyncStep.inProcessCN;
    return stepStatus;
  }
  
  	public ErrorCode callRefundEquipmentCharges() 
	{
		BooleanHolder isRefundDone = new BooleanHolder();
		StringHolder errorString = new StringHolder();
		// The status starts as errorCN, so errorCN is returned when no order action carries
		// CALL_REFUNDEQUIPMENTCHARGES_API set to "true".
		ErrorCode statusCode = ErrorCode.errorCN;

		// get All SynchronisedProcess Info's
		mSyncOaList = getSynchronizedProcessObjects();
		
		String shouldCallRefundEquipmentChargesAPI = null;
        String orderActionID = null;

		for (OmOrderActionImpl orderAction : mSyncOaList) {
			shouldCallRefundEquipmentChargesAPI = orderAction
					.getStringValueFromDynAtrFromOA(OmDYNAtrNameImplTP.CALL_REFUNDEQUIPMENTCHARGES_API);
			if ("true".equals(shouldCallRefundEquipmentChargesAPI)) {
				ApTechImpl apItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
				List<RuleAuxMethodsInterface> equipmentComp = EPCDependentServices.getInstance()
								.retrieveEquipmentComponents(apItem);

				// The refund id depends on the order action type. For a change it comes from the
				// removed equipment. For a cease it comes from the first equipment component,
				// which must exist.
				if (OaNameGroup.getInstance().isChangeOA(orderAction.getOrderTypeNameVal())){
					RuleAuxMethodsInterface removedEquipment = UtilsImpl.getInstance().getRemovedEquipment(apItem);
					if(null != removedEquipment)
						orderActionID = removedEquipment.getAttribute("OrderActionID");
				}
				else if(OaNameGroup.getInstance().isCeaseOA(orderAction.getOrderTypeNameVal())){
					orderActionID = equipmentComp.get(0).getAttribute(
										"OrderActionID");
				}

				statusCode = ArInterfacePHDImpl.getArInstancePHDImpl().refundEquipmentCharges(orderActionID, isRefundDone,
									errorString);
				// A technical error stops the loop and goes to the retry policy.
				if (statusCode != ErrorCode.successCN) {
					return handleRetryPolicy(getActivityExecutionModeVal());
				}
				if (isRefundDone.value) {
					log.info("Refund of Equipment charges for Order action "+orderAction.getId()+"is successful");
				} else {
					log.info("Exception while refunding Equipment charges:");
					if (log.canLogError())
						log.error(errorString.value);
					// A refund that was not done ends the loop with the AR call's status, so later
					// order actions are not refunded.
					return statusCode;
				}
			}
		}
		return statusCode;
    }
  	public ErrorCode callRefundEquipmentChargesForDTHandTFI()
  	{
  		ErrorCode statusCode = ErrorCode.successCN;
  		List<String> orderActionIDs = retrieveOrderActionIdsForARCall();
  		// With no ids to refund, AR is not called and success is returned.
  		if(Utils.isNotEmpty(orderActionIDs))
  		{
  			statusCode = ArInterfacePHDImpl.getArInstancePHDImpl().refundEquipmentChargesForDTHandTFI(
  							orderActionIDs);
  		}
  		if(statusCode != ErrorCode.successCN)
  			return handleRetryPolicy(getActivityExecutionModeVal());
  		return statusCode;
  	}
  	
  	protected List<String> retrieveOrderActionIdsForARCall()
  	{
  		mSyncOaList = getSynchronizedProcessObjects();
  		List<String> orderActionIDs = new ArrayList<String>();
  		List<String> oaIDsForAR = new ArrayList<String>();
  		
  		for(OmOrderActionImpl orderAction : mSyncOaList){
  			DynOrderingAtr canRefundEquipment = orderAction.getDynAtrByName(
  							OmDYNAtrNameImplTP.CALL_REFUNDEQUIPMENTCHARGES_API);
  			if((null != canRefundEquipment) &&
  					("true").equals(canRefundEquipment.getDynAtrValAsString())){
	  			boolean isARCallRequired = isARCallRequiredBasedOnRM(orderAction);
	  			if(isARCallRequired){
		  			// Each qualifying order action adds the ids of its earlier product versions to
		  			// one combined list.
		  			orderActionIDs = getAllPreviousOrderActions(orderAction);
		  			Iterator<String> oaiter = orderActionIDs.iterator();
		  			while(oaiter.hasNext()){
		  				String orderActionId = oaiter.next();
		  				oaIDsForAR.add(orderActionId);
		  			}
	  			}
  			}
  		}
  		return oaIDsForAR;
  	}
  	
  	protected List<String> getAllPreviousOrderActions(OmOrderActionImpl orderAction)
  	{
  		ApItem apItem = orderAction.getAPITEM_RELVal();
  		List<String> orderActionIDs = new ArrayList<String>();
  		OmOrderActionHolder omOrderActionHolder = new OmOrderActionHolder();
  		List<ApTechImpl> apItemList = ((ApTechImpl)apItem).getObjVal().getNonCancelledVersions();
  		
  		for(ApTechImpl apVersion : apItemList){
  			String orderActionID = apVersion.getOrderActionId();
  			// The order action's own version is skipped. Versions whose order action has
  			// IS_REFUND_DONE true are also left out, while a missing flag counts as not refunded.
  			if(!(orderAction.getorderUnitId().equals(orderActionID))){
  				OmOrderAction.getOrderActionByUnitId(orderActionID, false, omOrderActionHolder);
  				DynOrderingAtr isRefundDone = ((OmOrderActionImpl)omOrderActionHolder.getValue())
  										.getDynAtrByName(OmDYNAtrNameImplTP.IS_REFUND_DONE);
  				if(!(null != isRefundDone && isRefundDone.getDynAtrValAsBoolean()))
  				{
  					orderActionIDs.add(orderActionID);
  				}					
  			}
  		}
  		return orderActionIDs;
  	}
  	
  	protected boolean isARCallRequiredBasedOnRM(OmOrderActionImpl omOrderActionImpl){
  		boolean isARCallRequiredBasedOnRM = false;
  		ApItem apItem = omOrderActionImpl.getAPITEM_RELVal();
  		List<RuleAuxMethodsInterface> components = 
  			RulesImplementationImpl.getInstanceImpl()
  			.getAllActiveAndCeaseChildrenByAttributeName(apItem, 
  					"Return_Method");
  		String fulfillmentOption = omOrderActionImpl.getStringValueFromDynAtrFromOA(
  				OmDYNAtrNameImplTP.FULFILLMENT_OPTION);
  		boolean isFONull = UtilsImpl.getInstance().isEmpty(fulfillmentOption);
  		// An AR call is needed only when the return method works out to IM and the order action
  		// has no fulfilment option.
  		isARCallRequiredBasedOnRM = isARCallRequired(components) && isFONull;
  		return isARCallRequiredBasedOnRM;
  	}
  	
  	protected boolean isARCallRequired(List<RuleAuxMethodsInterface> components)
  	{
  		String returnMethod = "";
  		// Finding KE or TE stops the scan and makes the result false, while IM keeps scanning. So
  		// [IM, TE] gives false, [IM, other] gives true, and an empty list gives false.
  		for (RuleAuxMethodsInterface component : components) {
  			String atrValue = (String) ((ApItem)component).getAtrValue("Return_Method");
  			if(ReturnMethodTP.IM.getCode().equals(atrValue)){
  				returnMethod = atrValue;
  			}
  			else if(ReturnMethodTP.KE.getCode().equals(atrValue) ||
  					ReturnMethodTP.TE.getCode().equals(atrValue)){
  				returnMethod = atrValue;
  				break;
  			}
  		}
  		return ReturnMethodTP.IM.getCode().equals(returnMethod);
  	}
  	
  	public boolean isDTHorTFI(){
  		return (((OmOrderActionImpl)getorderActionRef()).isDTH()
  				|| ((OmOrderActionImpl)getorderActionRef()).isTFI());
  	}

    public boolean isWireline(){
  		return (((OmOrderActionImpl)getorderActionRef()).isWirelineServiceType());
  	}
}
