/*
 * Extends the base AR-payments activity for an affiliate. The run method may skip the whole
 * activity. It does so when the session sales channel appears in a configuration item and every
 * synchronized order action is prepaid. Otherwise it runs the base logic. On success it flags
 * mass-channel order actions that have a matching notify-status record, and it may store a
 * feasibility-check node value on the order. The overridden wait decision ORs the base result with
 * three checks: prepaid named customers, prepaid products with non-equipment new charges, and
 * standalone sales. Dynamic attributes are written inside a transaction opened under the activity
 * manager's session, and the previous session is restored afterwards.
 */
package mellano.oms.affiliate.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.cust.process.ActivityManagerImpl;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.apbiz.ApChargeInfoAffiliate;
import mellano.oms.affiliate.infra.FeasibilityCheckUtils;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.affiliate.osmediation.NotifyOrderStatusBO;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.HandleARPayments;
import mellano.oms.cust.osmediation.FAState;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Affiliate extension of the HandleARPayments activity. Decides whether the activity
 * has to wait for payments in AR and stores additional order attributes.
 */
abstract public class HandleARPaymentsAffiliate extends HandleARPayments
{

    public static final String  atch$HandleARPaymentsAffiliate$PrimaryKey  = "ObjName";
    private static Log _log = LogManagerFactory.get().find(HandleARPaymentsAffiliate.class);
    /**
     * Compared with the CM state of each of the customer's FA states. A postpaid customer with at
     * least one FA in this state is not held for payment on a standalone sale.
     */
    public static final String CMSTATE_OPEN  = "O";
    
    /**
     * The run method is invoked when the activity is started, and is responsible
     * for running the entirety of the activity.
     *
     * @param oCompleteActivity After run
     * @param oCompletionStatus After run
     * @return ErrorCode
     */
    @Override
    public ErrorCode run(BooleanHolder oCompleteActivity,
        ActivityCompletionStatusHolder oCompletionStatus)
    {
    	ErrorCode statusCode = ErrorCode.successCN;
    	String salesChannel = IlSession.getSession().getSalesChannel();
    	// The skip check runs before the base run, so a skipped activity performs none of the base
    	// AR logic or the post-processing below.
    	if(SkipActivityDueToSalesChannel(salesChannel)){
    		_log.info("Skipping HandleARPayments activity for sales channel " + salesChannel);
    		statusCode = complete(ActivityCompletionStatusTP.Success);
    		// The value returned comes from completing the activity and its order actions, not
    		// from the complete call on the line above.
    		return super.completeActivityAndOAs(oCompletionStatus);
    	}
    	statusCode = super.run(oCompleteActivity, oCompletionStatus);
		// On a base failure, an exception is raised from the current message stack and the Neon
		// and node steps are not run.
		if(statusCode != ErrorCode.successCN){
			((ActivityManagerImpl)ActivityManagerImpl.getInstance()).createExceptionByMessageStack(this);
			return statusCode ;
		}
    	// Runs only after the base activity succeeded. The node step below depends on the order
    	// state left by the base run.
    	handleNeonOrders();
    	// Save the node value from the feasibility check response on the order
		if(isToSaveNodeValueOnOrder()){
			saveNodeDynAtrOnOrder();
		}
		return statusCode;

    }
	private void handleNeonOrders() {
		OmOrderActionImpl omOrderActionImpl =  (OmOrderActionImpl) getOrderAction(); 
		// The order action's own sales channel wins. The session channel is used only when the
		// order action is null or has an empty channel.
		String salesChannel = populateSalesChannel(omOrderActionImpl);
		boolean isMassFlow = SalesChannelImplTP.MS.getCode().equals(salesChannel) ||
								SalesChannelImplTP.IVR.getCode().equals(salesChannel); 
		if(isMassFlow){
			String oaType = omOrderActionImpl.getOrderTypeNameVal().toString();
			String reasonCode = omOrderActionImpl.getReasonIdVal();
			// The lookup key combines the channel, the order type name and the reason id. For
			// example, an IVR order with a given type and reason flags the order action only if a
			// record exists for exactly that triple.
			String pk =NotifyOrderStatusBO.createPrimaryKey(salesChannel, oaType, reasonCode);
			NotifyOrderStatusBO notifyOrderStatusBO=NotifyOrderStatusBO.searchByKey(pk);
			if(notifyOrderStatusBO!=null){
				populateEligiblityNReasonCodes(omOrderActionImpl, reasonCode);
			}
			
		}
	}
	
	
	
	/**
	 * Marks the order action as eligible to inform Neon and stores the reason code.
	 * @param omOrderActionImpl
	 * @param reasonCode
	 */
	private void populateEligiblityNReasonCodes(OmOrderActionImpl omOrderActionImpl, String reasonCode) {
		// The order action is updated under the activity manager's session, and the caller's
		// session is put back at the end.
		IlSession oldSession;
		oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();	
		IlSession.startTransaction();
		omOrderActionImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.Eligible_To_Inform_Neon, true);
		omOrderActionImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.REASON_CODE, reasonCode);
		// The transaction is ended with commit set to true, so both attributes are persisted
		// together.
		IlSession.endTransaction(true);
		ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
		
	}
	
	private boolean isToSaveNodeValueOnOrder()
    {
        // The NODE attribute is read from the order, not from the order action, so a value saved
        // by any earlier order action suppresses another save.
        DynOrderingAtr dynAtrVal = ((OmOrderPHD)getOrderAction().getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.NODE);
        _log.info("HandleARPaymentsAffiliate::isToSaveNodeValueOnOrder() Node "+(dynAtrVal!=null?dynAtrVal.getDynAtrValAsString():null));

		// A save is needed only when NODE is absent or empty and at least one synchronized order
		// action is wireline. If all of them are non-wireline, the method returns false.
		if(null==dynAtrVal ||StringUtil.isEmptyOrNull(dynAtrVal.getDynAtrValAsString()))
		{
			List mSyncOaList = getSynchronizedProcessObjects();
			OmOrderActionImpl oa;
			Iterator iterator=mSyncOaList.iterator();
			while(iterator.hasNext())
			{
				oa=(OmOrderActionImpl)iterator.next();
				if(oa.isWirelineServiceType()){
					return true;
				}
			}
		}
		return false;
    }
	 
	private void saveNodeDynAtrOnOrder()
    {
		String addressID=getOrderAction().getAPITEM_RELVal().getInstallationAddressIdVal();
		String contactId = getOrderAction().getContactIdVal();

		// When the order action has no contact id, the customer is reloaded by id and its contact
		// is used instead. If that also fails, the feasibility lookup gets the empty or null
		// contact.
		if(StringUtil.isEmptyOrNull(contactId))
		{
			String customerID=getOrderAction().getCustomerIdVal();
			_log.info("HandleARPaymentsAffiliate::saveNodeDynAtrOnOrder - Trying to fetch customer object again for customerId: "+customerID);

			MlCustomerPHDImpl customerPHD = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerID);
			if(null!=customerPHD && null!=customerPHD.getcontactVal())
				contactId = customerPHD.getcontactVal().getContactIdVal();
		}
		XRetrieveFeasibilityCheckEJBResponse feasibilityCheckResponse = FeasibilityCheckUtils.getInstance().retrieveFeasibilityCheckResponseFromCRM(contactId,addressID);
		// No feasibility response means nothing is written. Otherwise the "NODE" attribute from
		// the CRM response is stored on the order.
		if(null!=feasibilityCheckResponse){
			addDynamicAttributeInDBOnOrder((OmOrderImpl)getOrderAction().getorder(),OmDYNAtrNameAffiliateTP.NODE, FeasibilityCheckUtils.getInstance().getFeasibiltyAttributeFromCRM(feasibilityCheckResponse, "NODE"));
		}
	}
	
	/**
	 * Adds one dynamic attribute to the order inside its own transaction. The transaction runs
	 * under the activity manager's session.
	 */
	protected void addDynamicAttributeInDBOnOrder(
			OmOrderImpl order,
			OmDYNAtrNameTP.OmDYNAtrName iDynAtrName,
			String iDynAtrVal)
    {
        if (_log.canLogDebug())
            _log.debug("===> Enter method HandleARPaymentsAffiliate::updateDynamicAttributeInDB() " );

        ErrorCode status;
        IlSession oldSession;

        boolean commit = true;
        // Set the user context to be the context of the task manager if needed
        oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();

        status = IlSession.startTransaction();
        if (status != ErrorCode.successCN)
        {
            commit = false;
            _log.error("Can not start transaction. Class " + this.getClass().getName() + " " +
                    			"For Order: " + order.getOrderUnitIdVal());
            return;
        }
        try
        {
            // Any exception is pushed onto the message stack as message 3009 and clears the commit
            // flag. The finally block then ends the transaction without committing, so the
            // attribute is not persisted.
            order.addDynAtrToContainer(iDynAtrName, iDynAtrVal );
        } catch (Exception e)
        {
            IlMessage msg = new IlMessage (3009 , (Throwable) e,true);
            IlSession.getSession().getMessageStack().push(msg);

            status = ErrorCode.errorCN;
            commit = false;
        }
        finally
        {
            // The finally block runs whether or not the add threw. It ends the transaction with
            // the current commit flag and then restores the previous session.
            status = IlSession.endTransaction(commit);
            if (!status.equals(ErrorCode.successCN))
            {
                _log.error("Can not stop transaction. Class " + this.getClass().getName() +
                    " For Order: " + order.getOrderUnitIdVal());
            }

            // Unset the user context back to the previous session
            ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
        }
    }
	
	private String populateSalesChannel(OmOrderActionImpl omOrderActionImpl){
		if(null != omOrderActionImpl && !StringUtil.isEmptyOrNull(omOrderActionImpl.getSalesChannelVal())){
			return omOrderActionImpl.getSalesChannelVal();
		}
		return IlSession.getSession().getSalesChannel();
}
	private boolean SkipActivityDueToSalesChannel(String salesChannel) {
		
		String salesChannelToSkip = ConfigItemServicesAffiliate.getConfigValueByName("SalesChannelForSkippingArPaymentsActivity");
		// The configuration value is split on commas without trimming. For example, "MS,IVR"
		// matches channel "IVR", but "MS, IVR" yields " IVR", which does not.
		List<String> salesChannelToSkipList = Arrays.asList(salesChannelToSkip.split(","));
		// areAllOAPrepaid is evaluated only for a listed channel, because && short-circuits.
		if(salesChannelToSkipList.contains(salesChannel) && areAllOAPrepaid()){
			return true;
		}
    	return false;
    }
	
	private boolean areAllOAPrepaid() {

		// Returns false at the first synchronized order action whose product offer is not prepaid.
		// An empty list returns true.
		List mSyncOaList = getSynchronizedProcessObjects();
		OmOrderActionImpl oa;
		Iterator iterator = mSyncOaList.iterator();
		while (iterator.hasNext()) {
			oa = (OmOrderActionImpl) iterator.next();
	
			if(!ActivityServicesImpl.getInst().isProductOfferPrepaid(oa.getAPITEM_RELVal())) {
				return false;
			}

		}

		return true;

	}
	
	@Override
	protected boolean isWaitForARPaymentsNeeded(List<OmOrderActionImpl> oaList) throws DataManagerException
    {
		boolean waitForARPaymentsNeeded = false;

		// The base decision is computed first and can only be widened to true here, never reset to
		// false. It is also passed to the standalone-sale check.
		waitForARPaymentsNeeded = super.isWaitForARPaymentsNeeded(oaList);
		OmOrderAction orderAction = getOrderAction();
		OmOrderImpl order = (OmOrderImpl) orderAction.getorder();
		// The customer may be null. Both checks that receive it treat a null customer as not
		// requiring a wait.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(order.getCustomerIdVal());

		// The checks short-circuit in this order, so the standalone-sale check, which may call the
		// customer-info interface, runs only when the first two are false.
		if (isToWaitForPayment(oaList, customer)
				|| shouldStuckHandleARForNonPrepaidCustomers(oaList, customer)
				|| shouldStuckHandleARForStandAloneSale(oaList, waitForARPaymentsNeeded)) {
			waitForARPaymentsNeeded = true;
		}

		return waitForARPaymentsNeeded;
    }

	private boolean shouldStuckHandleARForStandAloneSale(List<OmOrderActionImpl> oaList, boolean waitForARPaymentsNeeded)
			throws DataManagerException {
		boolean shouldStuckHandleARForStandAloneSale = false;
		boolean isInstallmentExist;
		boolean isStandaloneforPrepaidWithoutInstallments;
		boolean isToStuckStandaloneforPostpaid;
		
		List<OmOrderActionImpl> oasToStuck = new ArrayList<OmOrderActionImpl>();
		
		// Only products in a standalone provide flow are considered. A single qualifying order
		// action is enough to make the method return true.
		for (OmOrderActionImpl oa : oaList) {
			ApItem product = (ApItem) oa.getAPITEM_RELVal();
			if(ActivityServicesImpl.getInst().isStandAloneProvideFlow(product))
			{
				EPCDependentServices epcService = EPCDependentServices.getInstance();
				isInstallmentExist = epcService.checkInstallmentsExistForStandaloneSale(product);
				// A prepaid standalone sale without installments is held. A prepaid sale with
				// installments is not held by this method.
				isStandaloneforPrepaidWithoutInstallments = (ActivityServicesImpl.getInst().isStandaloneSaleForPrepaidCustomer(product) && !isInstallmentExist);
				
				isToStuckStandaloneforPostpaid = false;
				
				// For a standalone sale to a non-prepaid customer, the postpaid rule below decides
				// instead.
				if(!ActivityServicesImpl.getInst().isStandaloneSaleForPrepaidCustomer(product))
					isToStuckStandaloneforPostpaid = isToStuckStandaloneforPostpaid(product, waitForARPaymentsNeeded);
		
				boolean isToStuckHandleARForStandAloneSale = isStandaloneforPrepaidWithoutInstallments || isToStuckStandaloneforPostpaid ;
				if(isToStuckHandleARForStandAloneSale)
					oasToStuck.add(oa);
			}			
		}
		if(!oasToStuck.isEmpty())
			shouldStuckHandleARForStandAloneSale = true;
		
		return shouldStuckHandleARForStandAloneSale;
		
	}

	private boolean isToStuckStandaloneforPostpaid(ApItem product, boolean waitForARPaymentsNeeded)
			throws DataManagerException {
		
		// The payment-detail key is built from the first synchronized order action, so that list
		// must not be empty.
		List<OmOrderActionImpl> oalist = getSynchronizedProcessObjects();
		boolean isCustomerHavingAnyOpenFA = false;
		String pk = UtilsImpl.getInstance().getPKForPaymentDetails(oalist.get(0));
		PaymentDetail paymentDetailObj = (PaymentDetail) DataManagerFactory.get().queryByPrimaryKey(PaymentDetail.class, pk);
		// The postpaid check applies only when the base decision was no wait and no payment detail
		// exists. Otherwise the incoming flag is returned unchanged.
		if (!waitForARPaymentsNeeded && null == paymentDetailObj) {
			MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(product.getCustomerIdVal());
			if (customer != null && !customer.isPrepaid()) {
				// Refreshes the customer's data through the customer-info interface before its FA
				// states are read.
				MlCustomerPHD.callGetCustomerInfoInterface(customer);
				List<FAState> fAListState = customer.getFAStateList();
				if(!Utils.isNullOrEmpty(fAListState)){
					for(FAState faState : fAListState){
						if(Utils.isNotEmpty(faState.getCMState()) && faState.getCMState().equals(CMSTATE_OPEN)){
							isCustomerHavingAnyOpenFA = true;
							break;
						}
					}
				}
				
				// For example, FA states "C" and "O" contain an open FA, so no wait is added.
				// States "C" alone have none, so the method returns true.
				if(!isCustomerHavingAnyOpenFA){
					waitForARPaymentsNeeded = true;
				}
			}
			
		}
		return waitForARPaymentsNeeded;
	}

	

	private boolean isToWaitForPayment(List<OmOrderActionImpl> oaList, MlCustomerPHDImpl customer) {

		boolean isPrepaid = false;
		ApTechImpl apItem = null;

		// Returns true at the first order action whose product offer is prepaid, when the
		// affiliate code matches and the customer exists and is not prepaid-anonymous.
		for (OmOrderActionImpl oa : oaList) {
			apItem = (ApTechImpl) oa.getAPITEM_RELVal();
			isPrepaid = ActivityServicesImpl.getInst().isProductOfferPrepaid(apItem);
			// prepaid named customer
			if ("CLAROCHILE".equalsIgnoreCase(ActivityServicesImpl.getInst().getAffiliateCode())
					&& null != customer && !customer.isPrepaidAnonymousVal() && (isPrepaid)) {
				_log.info("HandleARPayments Activity waits in SF State until all the charges are paid in AR "
						+ oa.getorder().getOrderUnitIdVal()); 
				return true;
			}
		}
		return false;
	}
	
	public boolean shouldStuckHandleARForNonPrepaidCustomers(List<OmOrderActionImpl> oaList, MlCustomerPHDImpl customer)
    {
    	boolean isPrepaid = false;
    	ListSetHolder equipChargeCodeListHolder = new ListSetHolder();
		ApTechImpl apItem = null;
    	List<OmOrderActionImpl> oasToStuck = new ArrayList<OmOrderActionImpl>();
    	boolean shouldStuckHandleAR = false; 
    	

    	   for(OmOrderActionImpl oa: oaList)
    	   {
    	  	 apItem = (ApTechImpl) oa.getAPITEM_RELVal();
    	  	isPrepaid = ActivityServicesImpl.getInst().isProductOfferPrepaid(apItem);
	  			// Uses the same filter as isToWaitForPayment. Order actions are skipped unless the
	  			// affiliate code matches, the customer exists and is not prepaid-anonymous, and
	  			// the product offer is prepaid.
	  			if((!"CLAROCHILE".equalsIgnoreCase(ActivityServicesImpl.getInst().getAffiliateCode()) ||
                		      null == customer || 
                		      customer.isPrepaidAnonymousVal() ||
                		      !(isPrepaid  )))
	  		{
	  			continue;
	  		}
    	
	  		// The holder's value is set only when this returns true. Otherwise it keeps whatever
	  		// value it already had.
	  		boolean isEquipInd = getEquipIndToStuckHandleAR(oa,equipChargeCodeListHolder);
    	  	 List<ApPricePlanImpl> pricePlans = (List<ApPricePlanImpl>)apItem.getAllPricePlans(null);
    	  	 ListSet equipChargeCodeList = equipChargeCodeListHolder.value;
	     	  for(ApPricePlanImpl pricePlan:pricePlans)
	     	  	{
	     			// Only price plans that are new items in this product are checked for charges.
	     			if(pricePlan.isNewItem())
	     			{		     		   
	     				List<ApChargeInfoAffiliate> chargeInfos = (List<ApChargeInfoAffiliate>)pricePlan.getChargeInfos();
	     				for(ApChargeInfoAffiliate charges :chargeInfos )
	     				{

	     					// An order action is added only while its equipment indicator is
	     					// false. Duplicate adds from several charges do not change the result,
	     					// which only tests for emptiness.
	     					if((!equipChargeCodeList.contains(charges)) && !isEquipInd)
	     					{
	     						oasToStuck.add(oa);
	     					}
	     				}
	     			}
	     		}
    	   }
    	if(!oasToStuck.isEmpty())
    		shouldStuckHandleAR=true;

    	return shouldStuckHandleAR;
    }


	public boolean getEquipIndToStuckHandleAR(OmOrderAction orderAction, ListSetHolder equipChargeCodeListHolder)
	{		
		boolean isNewInCurrentOrderAction = false;
		ApItem product = orderAction.getAPITEM_RELVal();
		// Only subcomponents of the "Equipment_SIM" component are examined. A product without it
		// yields false.
		ApTechImpl eqpAndSimComponent = ((ApTechImpl) product).getComponentByCaption("Equipment_SIM");
		if(eqpAndSimComponent != null)
		{	
			List<ApTechImpl> eqpComponent = eqpAndSimComponent.getAllComponents(null);
			EPCDependentServices equipmentServices = EPCDependentServices.getInstance();
			boolean sendEquipmentFullAmountToAR = false;
			boolean isLeasing = false; 
			for (ApTechImpl component : eqpComponent) {
				// Components that existed before this order action are ignored.
				isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
				if(isNewInCurrentOrderAction)
				{			
					// The purchase and leasing flags are never reset inside the loop. A purchase
					// component therefore also sets the flag for later components, and a later
					// leasing component sets isLeasing for the remainder.
					if (AcquisitionTypeTP.PURCHASE.getCode().equals(equipmentServices.getAtr_AcquisitionType(component)))
						sendEquipmentFullAmountToAR = true;

					if (AcquisitionTypeTP.LEASING.getCode().equals(equipmentServices.getAtr_AcquisitionType(component)))
						isLeasing = true;
					if((sendEquipmentFullAmountToAR || isLeasing)) 
					{
						String chargeCode = null;
						List<ApPricePlanImpl> pricePlans = (List<ApPricePlanImpl>) component.getAllPricePlans(null);
						for (ApPricePlanImpl pricePlan : pricePlans) {

							List<ApChargeInfoAffiliate> chargeInfos = (List<ApChargeInfoAffiliate>) pricePlan.getChargeInfos();
							for (ApChargeInfoAffiliate charges : chargeInfos) {

								// The value collected into the holder is the charge type string of
								// the charge, as returned here.
								chargeCode = charges.getChargeTypeVal().toString();

									if ((isEquipmentActivationCharge(charges) && !isLeasing) ||
											((checkImmediateCharges(charges, orderAction))
											&& (isLeasing && (isEquipmentActivationCharge(charges))))) {
										
										// Only the non-leasing path returns. When isLeasing is
										// set, a matching charge leaves the loops running, so a
										// leasing component never yields true.
										if (!isLeasing) {
									 		ListSet equipChargeCodeList = new TypedListSet(String.class);
									 		equipChargeCodeList.add(chargeCode);
									 		equipChargeCodeListHolder.value = equipChargeCodeList;
											return true;
										}
									}
																										
								}
							}
						}
					}
                }
		}
		return false;
	}
	
	/**
	 * True only for an acquisition charge type of CPURCH or CACTIV that is a one-time charge with
	 * installment sequence "1". For example, CPURCH, one-time, sequence "2" gives false.
	 */
	protected boolean isEquipmentActivationCharge(ApChargeInfoImpl apChargeInfo)
    {
		ApChargeInfoAffiliate charges = (ApChargeInfoAffiliate) apChargeInfo;
        if((("CPURCH".equals(charges.getm_acquisitionChargeType())) || ("CACTIV".equals(charges.getm_acquisitionChargeType()))) && 
                (ChargeCodeTypeTP.OneTime.getCode().equals(charges.getChargeTypeVal().toString())) && "1".equals( charges.getm_installmentSeqNo()) )
            return true;
        else
            return false;
    }
	
	protected boolean checkImmediateCharges(ApChargeInfoImpl apChargeInfo, OmOrderAction orderAction){
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)  MlCustomerPHDImpl.GetCustomerByCustomerId(orderAction.getCustomerIdVal());
        // Without a customer, message 1000033 is pushed onto the message stack and the charge
        // counts as not immediate.
        if(customer == null){
        	IlMessage msg = new IlMessage (1000033 );
        	IlSession.getSession().getMessageStack().push(msg);
        	return false;
        }
            
		// The charge must have been created by this order action and be in its first version.
		boolean isFirstVer = apChargeInfo.getOrderActionIdVal().equals(orderAction.getOrderUnitIdVal()) && apChargeInfo.isFirstVersion();		
		boolean isChargeActive = apChargeInfo.getItemStatusVal() == APStatusTP.AC;
		boolean isPaymentDone = "Y".equals(apChargeInfo.getm_paymentdone());
		boolean isCustPrepaidAndImmediatePayRequired = customer.isPrepaidAnonymousVal() && "Y".equals(apChargeInfo.getm_immediatePaymentRequired());
		// Example: an active, first-version charge counts when its payment-done flag is "Y". It
		// also counts when the customer is prepaid-anonymous and the charge requires immediate
		// payment. An inactive charge never counts.
		return (isFirstVer && isChargeActive && (isPaymentDone || isCustPrepaidAndImmediatePayRequired )); 
	}
	
}
