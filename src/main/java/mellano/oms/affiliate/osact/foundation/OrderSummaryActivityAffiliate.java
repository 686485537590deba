/*
 * Extends the order summary activity with extra steps around loading, checking and saving the
 * summary. After the inherited load, it stamps the first-installment equipment amount on each
 * order action and, for CE actions, flags equipment refunds when the reason code and grace period
 * qualify. The check step calls the external prepaid-balance update for qualifying non-provide and
 * replace-offer actions, then runs the HFC equipment count check. Each successful prepaid call is
 * recorded in a dynamic attribute and in an in-memory map so it is not repeated. Saving copies the
 * technician popup data into order dynamic attributes, and the additional tasks fetch credit
 * approval and allowance details for display.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.oms.affiliate.apbiz.ApChargeInfoAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.QuoteProductForAllModesImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.OrderSummaryActivityImpl;
import mellano.oms.cust.osact.foundation.WaiveAndOverrideInfo;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.OrderActionSummaryInfo;
import mellano.oms.npc.OrderSummaryInfo;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.omsinterface.TotalCharges;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds display values read by the summary page and a per-instance record of prepaid-balance
 * calls; being abstract, only subclasses are instantiated.
 */
public abstract class OrderSummaryActivityAffiliate extends OrderSummaryActivityImpl
{
	private static Log _log = LogManagerFactory.get().find(OrderSummaryActivityAffiliate.class);
	
	/**
	 * The ID and allowance fields start null and both display flags start false; the display
	 * methods below only ever set the flags to true, and only when a value was found.
	 */
	private String creditApprovalID;
	private boolean displayCreditApprovalID;
	private String allowanceId;
	private String allowanceName;
	private boolean displayAllowanceDetails;
	
	/**
	 * Keyed by order unit ID; a true entry means the prepaid balance update succeeded for that
	 * order action. isupdatePrepaidBalanceCalled consults it when the dynamic attribute is missing
	 * or false, so a repeated check() on the same instance skips the external call.
	 */
	private HashMap<String, Boolean> mapOrderActionToUpdPreBalCalled = new HashMap<String, Boolean>();
	private  Activity oldActivity = null;
	
	public String getCreditApprovalID() {
		return creditApprovalID;
	}

	public void setCreditApprovalID(String creditApprovalID) {
		this.creditApprovalID = creditApprovalID;
	}

	public String getAllowanceId() {
		return allowanceId;
	}

	public void setAllowanceId(String allowanceId) {
		this.allowanceId = allowanceId;
	}

	public String getAllowanceName() {
		return allowanceName;
	}

	public void setAllowanceName(String allowanceName) {
		this.allowanceName = allowanceName;
	}

	public boolean isDisplayAllowanceDetails() {
		return displayAllowanceDetails;
	}

	public void setDisplayAllowanceDetails(boolean displayAllowanceDetails) {
		this.displayAllowanceDetails = displayAllowanceDetails;
	}

	public boolean isDisplayCreditApprovalID() {
		return displayCreditApprovalID;
	}

	public void setDisplayCreditApprovalID(boolean displayCreditApprovalID) {
		this.displayCreditApprovalID = displayCreditApprovalID;
	}

	/**
	 * Always hides the home-visit checkbox at this summary instead of using the inherited
	 * handling.
	 */
	@Override
	protected void handleHomeVisit() {
		setDisplayHomeVisitCb( false );
	}
    
    /**
     * Both display steps always run, even when the first one fails; if both fail the credit
     * approval error is returned, otherwise the allowance result is returned.
     */
    @Override
    protected ErrorCode performAdditionalTasks()
    {		
		ErrorCode errorCode = ErrorCode.successCN;

		errorCode = displayCreditApprovalDetails();
		
		ErrorCode allowanceErrorCode = displayAllowanceDetails();
		return (errorCode != ErrorCode.successCN) ? errorCode : allowanceErrorCode;
    }
    
    /**
     * A failed order lookup and a null order both end in errorCN. The ID is stored whatever value
     * the lookup returns, but the display flag turns on only for a non-null, non-empty ID.
     */
    protected ErrorCode displayCreditApprovalDetails()
    {
    	ErrorCode errorCode = ErrorCode.successCN;
    	OmOrderHolder orderH = new OmOrderHolder();
    	OmOrder order = null;
		if(getOrder(orderH) == ErrorCode.successCN) {
			order = orderH.value;
		}

		if(order != null) {
			setCreditApprovalID(ActivityServicesAffiliate.fetchCreditApprovalIDForOrder(order));
			_log.info("Now displaying the Credit Approval ID at Order Summary");
			if(!Utils.isNullOrEmpty(getCreditApprovalID())) {
				setDisplayCreditApprovalID(true);
			}
		} else {
			_log.error("OrderSummaryActivityAffiliate --> displayCreditApprovalDetails() :: order is null.");
			errorCode = ErrorCode.errorCN;
		}

		return errorCode;
    }
    
   
    
    /**
     * Requires the activity's order action to be an OmOrderActionImpl. The flag is set only when
     * both ID and name are non-empty, so an allowance with an ID but no name stays hidden while
     * its ID is still stored.
     */
    protected ErrorCode displayAllowanceDetails()
    {
    	ErrorCode errorCode = ErrorCode.successCN;
    	
		OmOrderActionImpl oa = (OmOrderActionImpl) this.getOrderAction();
		if( oa != null){
			setAllowanceId(ActivityServicesAffiliate.fetchAllowanceIdForOrderAction(oa));
			setAllowanceName(ActivityServicesAffiliate.fetchAllowanceNameForOrderAction(oa));
			if(!Utils.isNullOrEmpty(getAllowanceId()) && !Utils.isNullOrEmpty(getAllowanceName())) {
				_log.info("Now displaying the Allowance Details at Order Summary");
				setDisplayAllowanceDetails(true);
			}
		} else{
			_log.error("OrderSummaryActivityAffiliate --> displayAllowanceDetails() :: orderAction is null.");
			errorCode = ErrorCode.errorCN;
		}
		
		
		return errorCode;
    }
    
    /**
     * Submit is allowed when the current step allows it; otherwise the decision falls to
     * isLastStep.
     */
    public boolean isSubmitAllowed(){
    	if(getStep().isSubmitAllowed())	{
    		return true;
    	}
    	return isLastStep();
	}

	/**
	 * A missing IsBiometricCheckPerformed attribute counts as false. The result is false only when
	 * a biometric check was done and a second one is required, and the second-check test is
	 * skipped when no check was done.
	 */
	protected boolean isLastStep() {
		OmOrderImpl order = (OmOrderImpl)getorderActionRef().getorder();
		DynOrderingAtr isBiometricCheckPerformedAtr = order.getDynAtrByName(OmDYNAtrNameTP.IsBiometricCheckPerformed);
		boolean isBiometricCheckPerformed = false;
		if( isBiometricCheckPerformedAtr != null ){
			isBiometricCheckPerformed = isBiometricCheckPerformedAtr.getDynAtrValAsBoolean();
		}
		return (isBiometricCheckPerformed && isSecondBIometricCheckRequired())? false : true;
	}

	/**
	 * Second biometric check is not required when the customer is not prepaid anonymous
	 * and the offer is prepaid; otherwise it is required.
	 * @return boolean
	 */
	public boolean isSecondBIometricCheckRequired(){
		// Starts as required; a missing main item or a customer not found by ID leaves it true, so
		// only a known, non-anonymous customer on a prepaid offer turns it off.
		boolean isSecondBIometricCheckRequired = true;
		ApTechImpl mainItem = (ApTechImpl)getOrderAction().getAPITEM_RELVal();
		if(mainItem != null){
			boolean isPrepaidOffer = mainItem.isOfferPrepaid();
			MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(mainItem.getCustomerIdVal());
			if( customer != null && (!customer.isPrepaidAnonymousVal() && isPrepaidOffer )){
				isSecondBIometricCheckRequired = false;
			}
		}
		return isSecondBIometricCheckRequired;
	}

    /**
     * The equipment amount and refund steps run even when super.load fails, and the code returned
     * is always the one from super.load.
     */
    @Override
    public ErrorCode load(BooleanHolder ioIsToPromptForm)
    {
    	ErrorCode errorCode = ErrorCode.successCN;
    	errorCode = super.load(ioIsToPromptForm);
    	List<OmOrderAction> orderActions = getOrderActions();
    	setDynAttrEquipmentAmount(orderActions);
    	checkForRefundCharges(orderActions);    	
    	return errorCode;
    	
    }

	/**
	 * Only order actions whose type is the ActionTypeTP.CE constant are sent to refund handling;
	 * the comparison is by reference.
	 */
	protected void checkForRefundCharges(List<OmOrderAction> orderActions) {
		for(OmOrderAction oa:orderActions) {
    		if(oa.getOrderTypeNameVal() == ActionTypeTP.CE )    	    		
    			callRefundBasedOnLOB(oa);
    	}
	}

	/**
	 * Wireless actions take the equipment-component path, which measures the grace period from the
	 * delivery date; all others take the STB path, which measures it from the provisioning date.
	 */
	protected void callRefundBasedOnLOB(OmOrderAction oa) {
		if(((OmOrderActionImpl)oa).isWireless()){
    		callRefundEquipmentService((OmOrderActionImpl)oa );                    		
    	} else {
    		callRefundSTBService(oa);
    	}
	}

    /**
     * For every order action, walks its equipment components, keeps only those new in the current
     * order action, and scans the charges of all their price plans.
     */
    public void setDynAttrEquipmentAmount(List<OmOrderAction> orderActions)
	{
		boolean isNewInCurrentOrderAction = false;
		String chargeCode = null;
		List<ApPricePlanImpl> pricePlans = null;
		List<ApChargeInfoAffiliate> chargeInfos = null;
		List<RuleAuxMethodsInterface> allEqComps = null;
		for(OmOrderAction oa: orderActions){
			allEqComps = EPCDependentServices.getInstance().retrieveEquipmentComponents((ApTechImpl)oa.getAPITEM_RELVal());		
			for (int i=0; i<allEqComps.size(); i++){
		    	 ApTechImpl component = (ApTechImpl)allEqComps.get(i);
		    	 isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
		    	 if(isNewInCurrentOrderAction) {
		    		 pricePlans = component.getAllPricePlans(null);
		    		 for(ApPricePlanImpl pricePlan:pricePlans) {
		    			 chargeInfos = pricePlan.getChargeInfos();
		    			 for(ApChargeInfoAffiliate charges : chargeInfos ){
		    				 chargeCode = charges.getChargeTypeVal().toString();
		    				 charges.getm_equipmentChargeAmount();
		    				 // A charge qualifies when its acquisition charge type is CPURCH or
		    				 // CACTIV, its charge type code equals the one-time code, and its
		    				 // installment sequence is "1"; for example a one-time CPURCH charge
		    				 // with installment "2" is skipped. Each qualifying charge writes its
		    				 // equipment amount as a string under TOTAL_EQPT_AMT.
		    				 if(("CPURCH".equals(charges.getm_acquisitionChargeType()) || "CACTIV".equals(charges.getm_acquisitionChargeType()) ) && ChargeCodeTypeTP.OneTime.getCode().equals(chargeCode) && "1".equals(charges.getm_installmentSeqNo())){
		    					 ((OmOrderActionImpl)oa).addDynAtrToContainer(OmDYNAtrNameImplTP.TOTAL_EQPT_AMT, String.valueOf(charges.getm_equipmentChargeAmount()));
		    				 }
		    			 }
		    		 }
		    	 }
			}
		}
		
		
	}
    
    /**
     * Order matters: super.check, then the prepaid balance update, then the HFC count check, each
     * returning at the first failure, so the external prepaid call runs only after the inherited
     * checks pass.
     */
    @Override
    public ErrorCode check() { 
        ErrorCode errorCode = super.check();
        if(errorCode != ErrorCode.successCN)
        {
        	return errorCode;
        }
        
        errorCode = checkandIfRequiredCallUpdatePrepaidBalance();
        if(errorCode != ErrorCode.successCN)
        {
        	return errorCode;
        }
        errorCode = CheckForHFCountInOrder();
        
        return errorCode;
    } 
    
    /**
     * Scans every order action of the order and runs the HFC equipment count check only when some
     * action has an HFC offer and none is cancelled, CE or SU.
     */
    private ErrorCode CheckForHFCountInOrder(){
		boolean checkHFCCount = false;
		boolean isHFCExistOnCurrentOrder = false;
		ErrorCode errorCode = ErrorCode.successCN;
		List<OmOrderAction> orderActions = OmOrderAction.getOrderActionByOrderId(getorderId());
		String addressId = null;
		for(OmOrderAction oa:orderActions){
			ApItem item = oa.getAPITEM_REL();
			// An action counts as HFC when its offer's catalog item has the billing property "Plan
			// Technology" equal to "TEL HFC", ignoring case.
			if( item.getOffer() != null && "TEL HFC".equalsIgnoreCase(item.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Technology")) ){
				isHFCExistOnCurrentOrder = true;
			}
			// Keeps the last non-null address ID met in the loop; that one address is passed to
			// the count check.
			if( item.getAddress() != null && item.getAddress().getAddressIdVal() != null ){
				addressId = item.getAddress().getAddressIdVal();
			}
			// A single cancelled, CE or SU action anywhere in the order disables the HFC count
			// check for the whole order.
			if( (oa.isCancel() != null && "1".equals(oa.isCancel().getCode())) || 
					"CE".equals(oa.getOrderTypeNameVal().getCode()) ||
					"SU".equals(oa.getOrderTypeNameVal().getCode()) ){
				checkHFCCount = true;
			}
		}
		if( !checkHFCCount && isHFCExistOnCurrentOrder ){
			errorCode = ActivityServicesAffiliate.hfcEquipmentCountOrderSummary((OmOrderImpl)getorderActionRef().getorder(), addressId);
		}
		return errorCode;
	}
    
    /**
     * Iterates over the non-provide and replace-offer order actions of the order summary and, for those
     * valid for it, calls the update prepaid balance API.
     * 
     * @return
     */
	public ErrorCode checkandIfRequiredCallUpdatePrepaidBalance() {
		OrderSummaryInfo oSummaryInfo = getOrderSummaryInfo();
		IlSession session = null;
		ErrorCode errorCode = ErrorCode.successCN;
		IlMessage msg = null;
		if (oSummaryInfo == null) {
			return ErrorCode.errorCN;
		}
		List<OrderActionSummaryInfo> nonProvideOAs = oSummaryInfo.getNonProvideOAs();
		Map<String, List<OrderActionSummaryInfo>> replacedOfferOAsByOAGroupID = oSummaryInfo.getReplacedOfferOAsByOAGroupID();	
		// Configured order type and sales channel pairs that allow the update; the result is cast
		// to HashMap, so the utility must return that type.
		HashMap<String, String> mapOrderModeSalesChannel = (HashMap<String, String>) UtilsImpl.getInstance().getMapForConfigItemsParameterFNF("ORDERTYPE_SALESCHANNEL_FOR_UPDATEPREPAIDBALANCE");		

		try {
			if (nonProvideOAs != null && !nonProvideOAs.isEmpty()) {				
				for (OrderActionSummaryInfo oasi : nonProvideOAs) {
					if (isValidToCallUpdatePrepaidAPI(oasi, mapOrderModeSalesChannel)) {
						NPCMainNode currentNode = oasi.getCurrentMainNode();
						// A node without an order action is skipped and errorCode keeps its
						// earlier value, which is success at this point because any failure has
						// already returned.
						if (currentNode != null && currentNode.getOrderAction() != null) {
							errorCode =updatePrepaidBalance(currentNode);						
						}
						if (errorCode != ErrorCode.successCN){
							return errorCode;
						}
					}
				}
			}			
			if ((null != replacedOfferOAsByOAGroupID) && !replacedOfferOAsByOAGroupID.isEmpty()) {
				for (Map.Entry<String, List<OrderActionSummaryInfo>> moasi : replacedOfferOAsByOAGroupID.entrySet()) {
					List<OrderActionSummaryInfo> replaceOfferOAs = moasi.getValue();
					for (OrderActionSummaryInfo oasi : replaceOfferOAs) {
						if (isValidToCallUpdatePrepaidAPI(oasi, mapOrderModeSalesChannel)) {
							NPCMainNode currentNode = oasi.getCurrentMainNode();
							if (currentNode != null && currentNode.getOrderAction() != null) {
								errorCode =callUpdatePrepaidBalanceAPI(currentNode);								
							}
							if (errorCode!= ErrorCode.successCN){
								return errorCode;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception is reported as message 3009, naming the order unit ID of the first
			// non-provide action, or the activity's own order action when there are none, and the
			// method returns errorCN.
			IlMessage msgError = new IlMessage(3009, (nonProvideOAs != null && !nonProvideOAs.isEmpty()) ? nonProvideOAs.get(0).getOrderAction().getorderUnitId() : getOrderAction().getorderUnitId());
			IlSession.getSession().getMessageStack().push(msgError);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	/**
	 * Determines if the call to update prepaid balance is required: the offer must be prepaid,
	 * the OA sales channel and order type must be valid, and the OA must either not be a
	 * postpaid-to-prepaid one or contain a changed FnF component.
	 * 
	 * @param oasi
	 * @param mapOrderModeSalesChannel
	 * @return boolean
	 */
	private boolean isValidToCallUpdatePrepaidAPI(OrderActionSummaryInfo oasi, HashMap<String, String> mapOrderModeSalesChannel) {
		// All three tests run before the result is combined, so the FnF version scan happens even
		// for non-prepaid offers.
		OmOrderActionImpl oa = (OmOrderActionImpl) oasi.getOrderAction();
		boolean isValidTypeAndSalesChannel = checkSalesChannelAndOrderTypeForUpdatePrepaidBalance(oa, mapOrderModeSalesChannel);
		boolean isPrepaid = ActivityServicesImpl.getInst().isProductOfferPrepaid(oa.getAPITEM_RELVal());
		boolean isChangeFnF = checkForChangeFnF(oa);
		// Postpaid-to-prepaid order actions qualify only when an FnF component changed.
		// checkForChangeFnF looks at the versions of oa itself.
		return (isPrepaid && isValidTypeAndSalesChannel && ( !oa.isPostToPreOA() || isChangeFnF));
	}

	/**
	 * Returns true or false on checking the order type and salesChannel
	 * 
	 * @param oa
	 * @param mapOrderModeSalesChannel
	 * @return
	 */
	private boolean checkSalesChannelAndOrderTypeForUpdatePrepaidBalance(OmOrderActionImpl oa,
			HashMap<String, String> mapOrderModeSalesChannel) {
		String salesChannelVal = oa.getSalesChannelVal();
		boolean isValid = false;
		String actionType = oa.getOrderTypeNameVal().getCode();
		// Members of a replace offer are validated under the action type "RO" instead of their own
		// order type code.
		if(oa.isPartOfReplaceOffer()) {
			actionType = "RO";
		}	
		isValid = ActivityServicesAffiliate.getInst().isOrderTypeAndSalesChannelValidForUpdatePrepaidBalance(mapOrderModeSalesChannel, salesChannelVal, actionType);
		return isValid;
	}
	
	/**
	 * True as soon as any changed version of the given order action is an FnF component. It is
	 * false when there are no versions.
	 */
	private boolean checkForChangeFnF(OmOrderAction orderAction)
	{

        ErrorCodeHolder oStatusH = new ErrorCodeHolder();
        // A null version set gives false, and only entries that are ApItem instances are tested
        // for FnF.
        ListSet changedComponents = ApController.getAllVersions(orderAction, oStatusH);
        if(changedComponents != null)
        {
            for(Iterator iterAllComps = changedComponents.iterator(); iterAllComps.hasNext();)
            {
                Object objItem = iterAllComps.next();
                if(objItem instanceof ApItem)
                {
                    ApItem currentApItem = (ApItem)objItem;                    
                    if(UtilsImpl.isFnFComponent(currentApItem))
                    	return true;
                }
            }

            
        }
        return false;		
	}
	
	/**
	 * Calls update prepaid balance using the service ID of the main node
	 * with the total one-time charges.
	 * 
	 * @return ErrorCode
	 */
	public ErrorCode updatePrepaidBalance(NPCMainNode mainNode) {
		// Makes no call when the node has no total charges, when the computed total is exactly 0,
		// or when a previous call is recorded; each of these returns success. A negative total is
		// still sent. On success the call is recorded both in the map and in
		// IS_UPDATE_PREPAID_CALLED.
		ErrorCode errorCode = ErrorCode.successCN;
		AnyObjectHolder output = new AnyObjectHolder();
		if(mainNode.getProductTotalCharges() != null) {
		double totalOC = calculateTotalOC(mainNode.getProductTotalCharges());
		OmOrderActionImpl oa = (OmOrderActionImpl) mainNode.getOrderAction();
		Boolean isupdatePrepaidBalanceCalled = isupdatePrepaidBalanceCalled(oa);
		if (totalOC != 0 && !isupdatePrepaidBalanceCalled) {
			errorCode = ExternalInterface.getExternalInterface().updatePrepaidBalance(mainNode.getServiceID(), totalOC, output);
			if (errorCode == ErrorCode.successCN) {	
			mapOrderActionToUpdPreBalCalled.put(oa.getOrderUnitIdVal(), true);
			// remember the successful call so that it is not repeated
			oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_UPDATE_PREPAID_CALLED, true);	
			}			
		}
		}
		return errorCode;
	}

	/**
	 * Calls the API to update prepaid balance for the charges of the replace offer's
	 * active billing offers
	 * 
	 * @param mainNode
	 * @return
	 */
	public ErrorCode callUpdatePrepaidBalanceAPI(NPCMainNode mainNode) {
		// Sums only the charges of AC price plans whose catalog caption is on the configured list;
		// for example, qualifying charges totalling 47.5 and 12.5 send 60 with the node's service
		// ID. No qualifying plans give a total of 0, and then no call is made.
		ErrorCode errorCode = ErrorCode.successCN;
		OmOrderActionImpl oa = (OmOrderActionImpl) mainNode.getOrderAction();
		Boolean isupdatePrepaidBalanceCalled = isupdatePrepaidBalanceCalled(oa);
		AnyObjectHolder output = new AnyObjectHolder();
		List<ApPricePlan> billingOffer = oa.getAPITEM_REL().getAllPricePlans(APStatusTP.AC);
		List<ApChargeInfoImpl> replaceOfferCharges = new ArrayList<ApChargeInfoImpl> ();
		for(ApPricePlan pricePlan: billingOffer) {
			getReplaceOfferChargesCharges(pricePlan, replaceOfferCharges);
		}
		double totalOC = getTotalReplaceCharges(replaceOfferCharges);
		if (totalOC != 0  && !isupdatePrepaidBalanceCalled) {
			errorCode = ExternalInterface.getExternalInterface().updatePrepaidBalance(mainNode.getServiceID(), totalOC, output);
			if (errorCode == ErrorCode.successCN) {	
			mapOrderActionToUpdPreBalCalled.put(oa.getOrderUnitIdVal(), true);
			// remember the successful call so that it is not repeated
			oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_UPDATE_PREPAID_CALLED, true);	
			}	
		}		
		return errorCode;
	}

	/**
	 * @param oa
	 * @return
	 */
	private Boolean isupdatePrepaidBalanceCalled(OmOrderActionImpl oa) {
		// The persisted attribute is checked first and counts only when its boolean value is
		// non-null; the in-memory map is the fallback, so either record alone is enough to report
		// true.
		Boolean isupdatePrepaidBalanceCalled = false;
		if( null != oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_UPDATE_PREPAID_CALLED) &&
				null != oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_UPDATE_PREPAID_CALLED).getDynAtrValAsBoolean() ){
			isupdatePrepaidBalanceCalled = oa.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_UPDATE_PREPAID_CALLED).getDynAtrValAsBoolean();
		}
		//if failure on db persistence we can use memory variable
		if( !isupdatePrepaidBalanceCalled && null != mapOrderActionToUpdPreBalCalled.get(oa.getOrderUnitIdVal())){
			isupdatePrepaidBalanceCalled = mapOrderActionToUpdPreBalCalled.get(oa.getOrderUnitIdVal());
		}
		return isupdatePrepaidBalanceCalled;
	}

	/**
	 * Adds to the replaceOfferCharges list the charges of the billing offer
	 * if it is valid for the update prepaid balance API to be called
	 * 
	 * @param billingOffer
	 * @param replaceOfferCharges
	 */
	private void getReplaceOfferChargesCharges(ApPricePlan billingOffer, List<ApChargeInfoImpl> replaceOfferCharges) {
		// A null billing offer, a null caption or an empty configured list adds nothing; matching
		// is an exact, case-sensitive contains on the catalog caption.
		if(billingOffer!=null){
		String boName = billingOffer.getCATALOG_ITEM().getCaptionVal();		
		List<String> listOfChargesForUPBAPI = UtilsImpl.getInstance().getListOfValidBillingOffersForUpdatePrepaidBalanceAPI();
		if (null != boName && !UtilsImpl.getInstance().isListNullorEmpty(listOfChargesForUPBAPI) && listOfChargesForUPBAPI.contains(boName)) {
			List<ApChargeInfoImpl> chargesList = billingOffer.getChargeInfos();
			if (!UtilsImpl.getInstance().isListNullorEmpty(chargesList)) {
				for (ApChargeInfoImpl apChargeInfo : chargesList) {
					replaceOfferCharges.add(apChargeInfo);
				}
			}
		}
	}
	}

   
	/**
	 * Returns the total charges for a given replaceOffer list of billing offers
	 * 
	 * @param replaceOfferCharges
	 * @return
	 */
	private double getTotalReplaceCharges(List<ApChargeInfoImpl> replaceOfferCharges) {
		// Each charge adds actual price plus taxes minus subsidy; for example 50 + 7.5 - 10 adds
		// 47.5. An empty or null list gives 0.
		double totalCharge = 0;
		if (!UtilsImpl.getInstance().isListNullorEmpty(replaceOfferCharges)) {
			for (ApChargeInfoImpl apChargeInfo : replaceOfferCharges) {
					totalCharge += apChargeInfo.getactualPrice() + apChargeInfo.getTaxes() - apChargeInfo.getm_subsidyAmount();
				}
			}
		return totalCharge;
	}

	/**
	 * Tax is added only when the base one-time total is non-zero; for example 100 with tax 15
	 * gives 115, but 0 with tax 15 gives 0, so no prepaid call follows.
	 */
	public double calculateTotalOC(TotalCharges totalCharges) {
		double totalOC = 0d;
		if(totalCharges==null)
			return totalOC;
		if (totalCharges.gettotalOCAsDouble() != 0d) {
			totalOC += totalCharges.gettotalOCAsDouble();
			if (totalCharges.gettaxTotalOCAsDouble() != 0d) {
				totalOC += totalCharges.gettaxTotalOCAsDouble();
			}
		}
		return totalOC;
	}

	/**
	 * Builds an anonymous quote with no address, the billing hook's date, the customer's currency
	 * and quotation rules switched off, and returns the result of executing it.
	 */
	public ErrorCode callQuotation(NPCMainNode mainNode) {
		QuoteProductForAllModesImpl quoteProduct = (QuoteProductForAllModesImpl) Factory.CreateAnon(QuoteProductForAllModesImpl.class);
		quoteProduct.setAddress(null);	
        OmOrderActionImpl orderAction =  (OmOrderActionImpl)mainNode.getOrderAction();
        quoteProduct.setBillingDate(BillingHooks.getBillingDate(orderAction));
		quoteProduct.setCurrency(mainNode.getMlCustomer().getCurrencyVal());
		quoteProduct.setMainNode(mainNode);
		quoteProduct.setOrder(orderAction.getorder());
		quoteProduct.setActivateQuotationRules(false);
		return quoteProduct.execute();
	}
	
	/**
	 * True when any waive or override entry's order action ID equals the main node's order unit
	 * ID; the loop does not stop at the first match, but the result is the same.
	 */
	public boolean isQuoteRequired(NPCMainNode mainNode) {
		boolean isQuoteRequired = false;
		List<WaiveAndOverrideInfo> waiveAndOverrideInfoList = getWaiveAndOverrideInfo();
		if (waiveAndOverrideInfoList != null && waiveAndOverrideInfoList.size() > 0) {
			Iterator iterator = waiveAndOverrideInfoList.iterator();
			while (iterator.hasNext()) {
				WaiveAndOverrideInfo waiveAndOverrideInfo = (WaiveAndOverrideInfo) iterator.next();
				if (mainNode.getOrderAction().getorderUnitId().equals(waiveAndOverrideInfo.getm_orderActionId())) {
					isQuoteRequired = true;
				}
			}
		}
		return isQuoteRequired;
	}

	
	public void callRefundEquipmentService(OmOrderActionImpl oa){
				
			// The reason code must exactly match one of the configured refund reason codes; a null
			// reason code or a null list never matches.
			String reasonCode = oa.getReasonIdVal();
			String[]  validReasonCodes = UtilsImpl.getReasonCodesForRefundCharges(oa);
			
			Boolean isValidReasonCode = false;
			
			if (null != validReasonCodes){
				for (String validReasonCode: validReasonCodes) {
					
					if (null != reasonCode && reasonCode.equals(validReasonCode)){
						isValidReasonCode = true;
					}
				}
			}
			
			if(isValidReasonCode) {
				
				//Get the previous equipment 
	    		     ApTechImpl apItem = (ApTechImpl) oa.getAPITEM_RELVal();
	    		     // Only the first equipment component returned for the main item is examined.
	    		     List<RuleAuxMethodsInterface> prevEquipmentComp = EPCDependentServices.getInstance()
	    		    		 .retrieveEquipmentComponents(apItem);
	    		     
	    		     //Take the value of deliveryDate attribute 
	    		     if(!UtilsImpl.getInstance().isListNullorEmpty(prevEquipmentComp)) {
	    		    	 RuleAuxMethodsInterface equip = prevEquipmentComp.get(0);
	    		    	 Boolean withinGracePeriod = false;
	    		    	 // If the delivery date or the order's service-required date is missing,
	    		    	 // withinGracePeriod stays false and no attribute is written.
	    		    	 Date deliveryDate = equip.getDateAttribute("EquipmentDeliveryDate");
	    				 int gracePeriod = ConfigItemServices.getIntConfigValueByName("EquipmentGracePeriod");
	    				 Date date = getOrderAction().getorder().getServiceRequiredDateVal();    				 
	    				 if(null != deliveryDate && null != date){
	    				     // Passes the delivery date first and the service-required date
	    				     // second, with the window length from the EquipmentGracePeriod config
	    				     // item.
	    				     withinGracePeriod = ActivityServicesImpl.getInst().isDateWithinPeriod(deliveryDate, date, gracePeriod);
	    				 }
	    				 
	    				 if(withinGracePeriod){
	    				     // Privately owned equipment gets no refund flag, but the original
	    				     // activity date is still stamped when within the grace period.
	    				     if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(equip.getAttribute("Acquisition_Type"))){
	    					
	    				    	 oa.addDynAtrToContainer(OmDYNAtrNameImplTP.CALL_REFUNDEQUIPMENTCHARGES_API, "true");
	    				     }
	    					
	    					// The date comes from the activity's own order, read through
	    					// getOrderAction, not from oa.
	    					Date originalActivityDate = getOrderAction().getorder().getServiceRequiredDateVal();
	    					// "HH" is the 24-hour clock, so 14:05 is written as 14:05.
	    					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    					String originalActivityDate_string = dateFormat.format(originalActivityDate);
	    					
	    					oa.addDynAtrToContainer(OmDYNAtrNameImplTP.ORIGINAL_ACTIVITY_DATE, originalActivityDate_string);
	    				     
	    				 }
	    		    	 
	    		     }
	    		     
		      
				}
	}
	
	/**
	 * Same matching rule as the inline check in callRefundEquipmentService: an exact match against
	 * the configured codes, with null never matching.
	 */
	protected boolean isValidReasonCode(OmOrderAction oa) {
		String reasonCode = oa.getReasonIdVal();
		String[]  validReasonCodes = UtilsImpl.getReasonCodesForRefundCharges((OmOrderActionImpl)oa);
		
		Boolean isValidReasonCode = false;
		
		if (null != validReasonCodes){
			for (String validReasonCode: validReasonCodes) {
				
				if (null != reasonCode && reasonCode.equals(validReasonCode)){
					isValidReasonCode = true;
				}
			}
		}
		return isValidReasonCode;
	}

	/**
	 * When the reason code qualifies and the service-required date falls within the grace period
	 * of the first version's provisioning date, this flags the refund, stamps the original
	 * activity date and marks earlier order actions of the item. Unlike the wireless path, no
	 * acquisition-type check is made.
	 */
	protected void callRefundSTBService(OmOrderAction oa) {
		Boolean isValidReasonCode = isValidReasonCode(oa);
		if(isValidReasonCode) {
			Boolean withinGracePeriod;
			//Get the previous equipment 
		    ApTechImpl apItem = (ApTechImpl) oa.getAPITEM_RELVal();
		    withinGracePeriod = checkGracePeriod(apItem);
		    
		    if(withinGracePeriod)
		    {
		    	OmOrderActionImpl orderAction =  (OmOrderActionImpl) oa;
				orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.CALL_REFUNDEQUIPMENTCHARGES_API, "true");
				Date originalActivityDate = getOrderAction().getorder().getServiceRequiredDateVal();
				// "HH" is the 24-hour clock, so 14:05 is written as 14:05.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String originalActivityDate_string = dateFormat.format(originalActivityDate);
				
				orderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.ORIGINAL_ACTIVITY_DATE, originalActivityDate_string);
				addDynAttributeOnPreviousOrderActions(orderAction);
		    }
		}
	}
	
	/**
	 * Visits every non-cancelled version of the main item's object and, for each version created
	 * by a different order action, loads that action into the reused holder and sets
	 * IS_REFUND_DONE to false; the current action itself is skipped.
	 */
	protected void addDynAttributeOnPreviousOrderActions(OmOrderActionImpl orderAction) {
		ApItem apItem = orderAction.getAPITEM_RELVal();
		List<OmOrderAction> orderActions = new ArrayList<OmOrderAction>();
		OmOrderActionHolder omOrderActionHolder = new OmOrderActionHolder();
		List<ApTechImpl> apItemList = ((ApTechImpl)apItem).getObjVal().getNonCancelledVersions();
		for(ApTechImpl apVersion:apItemList){
			String orderActionID = apVersion.getOrderActionId();
			if(!orderAction.getorderUnitId().equals(orderActionID)){
				OmOrderAction.getOrderActionByUnitId(orderActionID, false, omOrderActionHolder);
				((OmOrderActionImpl)omOrderActionHolder.getValue()).addDynAtrToContainer(OmDYNAtrNameImplTP.IS_REFUND_DONE, Boolean.valueOf(false));
			}
		}	
		
	}

	/**
	 * Takes the provisioning date from the first version of the main item and passes the
	 * service-required date first, with the window length from the EquipmentGracePeriod config
	 * item.
	 */
	protected boolean checkGracePeriod(ApTechImpl apItem) {
		Date provisioningDate = apItem.getMainItem().getFirstVersion().getProvisioningDateVal();             
		int gracePeriod = ConfigItemServices.getIntConfigValueByName("EquipmentGracePeriod");
		Date date = getOrderAction().getorder().getServiceRequiredDateVal();                                 
		return ActivityServicesImpl.getInst().isDateWithinPeriod(date, provisioningDate, gracePeriod);
	}
	
	/**
	 * The inherited save runs first, and its failure returns before any technician data is
	 * touched. Any exception is logged, pushed as message 596, and turned into errorCN.
	 */
	@Override
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
    {
		ErrorCode errorCode = ErrorCode.successCN;
		try
		{
				errorCode = super.save(oCompletionStatus);
				if(ErrorCode.successCN != errorCode)
				{
					_log.error("Error while calling super.save() in OrderSummaryActivityAffiliate!");
					return errorCode;
				}
				OmOrderImpl order =(OmOrderImpl) getOrderAction().getorder();
				
				// Clearing before the copy below means a back press writes null contact fields to
				// the order.
				if(isBackPressed())
				{
					setTechnicianPopupInfoDynAtrToNull();
				}
				
				setTechnicianPopupInfoDynAtrs(order);
				
		}
		catch (Exception e)
		{
			_log.error("Exception in OrderSummaryActivityAffiliate.save(): " + e);
			IlMessage msg = new IlMessage(596, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;
		}
		return errorCode;
    }

	/**
	 * Clears the technician popup information.
	 */
	private void setTechnicianPopupInfoDynAtrToNull()
	{
		technicianPopupInfo.setContactName1X11(null);
		technicianPopupInfo.setContactName2X11(null);
		technicianPopupInfo.setContactPhone1X11(null);
		technicianPopupInfo.setContactPhone2X11(null);
		technicianPopupInfo.setAdditionalAddressInfoX11(null);
		technicianPopupInfo.setGeneralCommentsX11(null);
		technicianPopupInfo.setRelatedAppNumberX11(null);
		technicianPopupInfo.setIndicatorToCheckBoxValue(false);
	}

	/**
	 * Copies the technician popup information into dynamic attributes of the order.
	 * @param order
	 */
	private void setTechnicianPopupInfoDynAtrs(OmOrderImpl order)
	{
		// Contact, address, comment and related-application attributes are written for every order
		// action, including a cancellation.
		order.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.CONTACT_NAME1, 
				technicianPopupInfo.getContactName1X11()
				);
		order.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.CONTACT_PHONE1, 
				technicianPopupInfo.getContactPhone1X11()
				);
		order.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.CONTACT_NAME2, 
				technicianPopupInfo.getContactName2X11()
				);
		order.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.CONTACT_PHONE2, 
				technicianPopupInfo.getContactPhone2X11()
				);
		order.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.ADDITIONAL_ADDRESS_INFO, 
				technicianPopupInfo.getAdditionalAddressInfoX11()
				);
		order.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.GENERAL_COMMENTS, 
				technicianPopupInfo.getGeneralCommentsX11()
				);
		order.addDynAtrToContainer(
				OmDYNAtrNameAffiliateTP.RELATED_APP_NUMBER, 
				technicianPopupInfo.getRelatedAppNumberX11()
				);
		
		// Technician and BSS booking attributes are written only when the activity's order action
		// is not a cancellation.
		if(getOrderAction().isCancel()!= BooleanValTP._1){
			order.addDynAtrToContainer(
					OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED,
					technicianPopupInfo.getIsTechnicianRequireBasedOnMatrixX11()
					);
			
			if(technicianPopupInfo.getIsBookedInBSSX11())
			{
				order.addDynAtrToContainer(
						OmDYNAtrNameAffiliateTP.IS_BOOKED_IN_BSS, 
						"Yes"
						);
			}
			else
			{
				order.addDynAtrToContainer(
						OmDYNAtrNameAffiliateTP.IS_BOOKED_IN_BSS, 
						"No"
						);
			}
			
			// A back press forces technician-required to false and booking to "No", and clears the
			// appointment number.
			if(isBackPressed() )
			{
				order.addDynAtrToContainer(
						OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED,
						false
						);
				order.addDynAtrToContainer(
						OmDYNAtrNameAffiliateTP.IS_BOOKED_IN_BSS, 
						"No"
						);
				order.addDynAtrToContainer(
						OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER, 
						null
						);
			}
			
			// This is the last write of IS_BOOKED_IN_BSS in this branch, so its value is whatever
			// getBookedInBSSInd returns.
			order.addDynAtrToContainer(
					OmDYNAtrNameAffiliateTP.IS_BOOKED_IN_BSS,
					getBookedInBSSInd(order)
					);
		}
	}

	/**
	 * @param order
	 * @return
	 */
	private String getBookedInBSSInd(OmOrderImpl order)
	{
		// Starts from the string currently stored under IS_BOOKED_IN_BSS on the order and returns
		// it unchanged unless the reason-code check below applies.
		String bookedInBSS = order.getStringValueFromDynAtrFromOrder(
				OmDYNAtrNameAffiliateTP.IS_BOOKED_IN_BSS
				);
		
		//if any oa in order has the special reason code for which BSS booking is not required, then we directly set NR to indicate that
		if(UtilsImpl.isAnyOAHasSpecialReasonCodeInOrder(order, "BSSBookingNotRequiredReasons"))
		{
			bookedInBSS = "NR";
		}
		
		return bookedInBSS;
	}
}
