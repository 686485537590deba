package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Synchronizable;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.PortOutStatusTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckCase;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class ActivityServicesImpl extends ActivityServicesPHD {
private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class);
private static final Log _log = LogManagerFactory.get().find(ActivityServicesImpl.class);	
/**
 * Each call to isRequiredEvidenteSet appends one offer name plus a comma per matching order
 * action. No method in this class resets it, so names accumulate across calls on the same
 * instance.
 */
private StringBuilder evidenteRequiredOrderActions = new StringBuilder();

protected ErrorCode quickStart(Synchronizable activity){
	// The activity is marked AC and success is returned unconditionally.
	activity.setTaskState(AssignmentStateTP.AC);
	return ErrorCode.successCN;
}
	

	/**
	 * method to calculate the sum of immediate payment charges. These would include any OCs or RCs present in the subscription
	 * of the order action. It also adds the immediate payment charges of the price plans of the order action.
	 * 
	 * @param orderAction
	 * @return Double
	 */
	public static Double getImmediateOcRcTotal(OmOrderAction orderAction) {
		Double amount = new Double(0);
		List<ApPricePlan> pricePlanInfos = null;
		OmOrderAction currOrderAction = orderAction;
		List<ApChargeInfoImpl> chargesInfos = null;
		// The advance months are fetched once and applied to every component and price plan below.
		int advanceRCMonths = CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(currOrderAction);
		ApItem apItem = orderAction.getAPITEM_RELVal();
		List<ApItem> componentList = apItem.getAllComponents(null);
		for(ApItem component : componentList) {
			// Only the charges relevant for the given order action are taken.
			chargesInfos = component.getRelevantChargeInfosByOA(orderAction);

			if(chargesInfos != null)
				amount = amount + getImmediateCharges(chargesInfos,advanceRCMonths);
			pricePlanInfos = component.getAllPricePlans(null);
			if(null != pricePlanInfos){
				amount = amount + getImmediateChargesfromPP(pricePlanInfos,advanceRCMonths,currOrderAction);
			}
		}
		return amount;
	}

	/**
	 * method to calculate the sum of immediate payment charges from given list of charges. Recurring charges
	 * are counted for the given number of advance months.
	 * @param chargesInfosList
	 * @param advanceRCMonths
	 * @return Double
	 */
	public static Double getImmediateCharges(List<ApChargeInfoImpl> chargesInfosList,int advanceRCMonths)
	{
		Double amount = new Double(0);
		for(ApChargeInfoImpl charges : chargesInfosList){
			// The match is exact and case-sensitive: only "Y" counts. A null flag skips the
			// charge.
			if(charges.getm_immediatePaymentRequired() != null && charges.getm_immediatePaymentRequired().equals("Y")) {
				// Any charge type other than OneTime is treated as recurring and multiplied by the
				// advance months. For example, a recurring 10.00 with 2 advance months adds 20.00.
				// With 0 months, recurring charges add nothing.
				if(charges.getChargeTypeVal() == ChargeCodeTypeTP.OneTime) {
					LOG.debug("<== The one time charge for which immediate payment is required :" + charges.getActualPriceVal());
					amount = amount + charges.getActualPriceVal();
				}
				else {
					if(advanceRCMonths != 0){
						LOG.debug("<== The recurring charge for which immediate payment is required :" + charges.getActualPriceVal());
						amount = amount + (charges.getActualPriceVal() * advanceRCMonths);
					}
				}
			}
		}
		return amount;
	}

	/**
	 * This method calculates the sum of immediate payment charges present in the price plans
	 * that belong to the given order action.
	 * @param pricePlanInfosList
	 * @param advanceRCMonths
	 * @param orderAction
	 * @return Double
	 */
	public static Double getImmediateChargesfromPP(List<ApPricePlan> pricePlanInfosList, int advanceRCMonths,
			OmOrderAction orderAction) {
		Double amount1 = new Double(0);
		List<ApChargeInfoImpl> chargesPPList = null;
		int pricePlanInfosListSize = 0;
		pricePlanInfosListSize = pricePlanInfosList.size();
		for (int i = 0; i < pricePlanInfosListSize; i++) {
			// Only price plans tied to this order action's unit id contribute. Plans belonging to
			// other order actions on the same component are left out.
			if (pricePlanInfosList.get(i).getOrderActionIdVal() == orderAction.getOrderUnitIdVal()) {
				chargesPPList = pricePlanInfosList.get(i).getChargeInfos();
				amount1 = amount1 + getImmediateCharges(chargesPPList, advanceRCMonths);
			}
		}
		return amount1;
	}

	public boolean allowContractGenerationForCurrentOA(OmOrderAction oa){
		ActionTypeTP.ActionType oaActionType = oa.getorderTypeName();
		boolean allowed= false;
		// Cancellation is checked first, so a cancelled order action is never allowed, whatever
		// its type.
		if(oa.isCancel()==BooleanValTP.TRUE){
			allowed = false;
		}
		else if(isNonFinancePrepaidOA(oa) && (oaActionType!=ActionTypeTPImpl.PI)){
			// Non-finance prepaid order actions, other than PI, do not trigger contract generation
			allowed = false;
		}
		else if (((oa.isCancel() == BooleanValTP.FALSE) && (OaNameGroupPHDImpl.getInst().isProvideOA(oaActionType))) || 
				(OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(oaActionType)) ||
				(oa instanceof OmOrderActionImpl && isReplaceOfferOA((OmOrderActionImpl)oa)) || (oaActionType == ActionTypeTPImpl.PI) || (oaActionType == ActionTypeTPImpl.PV)||(oaActionType==ActionTypeTPImpl.CH)){

			allowed = true;
		}
		return allowed;
	}

	/**
	 * return the id of the default OrderActionReason for the given action type, or "CREQ" if none is marked as default
	 */
	public String getDefaultActionReasonID(ActionTypeTP.ActionType iActionType){
		List reasonList = OmorderActionReason.getReasons(iActionType);
		Iterator iter = reasonList.iterator();
		// The first reason marked as default wins; "CREQ" is returned only when none is marked.
		while(iter.hasNext()){
			OmorderActionReason curReason = (OmorderActionReason)iter.next();
			if (curReason.isDefault()) return curReason.getOrderActionReasonId(); 
		}
		return "CREQ";
	}

	/**
	 * This method will return whenever the Evidente check is required for 
	 * a given order item  that have Affiliate Offering in it  
	 * @return boolean
	 */
	public boolean isEvidenteCheckRequiredForAffiliate(){
		// Always false; the affiliate check never requires Evidente.
		return false;
	}

	/**
	 * This method will check whenever the Evidente check is required for 
	 * a given order item  per the order items
	 * @param orderAction
	 * @return boolean
	 */
	public boolean isRequiredEvidenteSet(OmOrderAction orderAction){
		boolean result=false;
		// The property name depends on the region of the customer
		String  requiredEvidentePropertyName=((ActivityServicesImpl)getInstance()).getOfferingPropertyNameByRegion(orderAction.getCustomerIdVal());
		//full list of all order items
        ListSet allOrderActions = orderAction.getorder().getOMORDER_ACTION_CHILDs();
        if (allOrderActions != null){         
	    	Iterator it=allOrderActions.iterator();
	    	OmOrderAction oAction;
	    	PcDynBillProp evidenteDynProp;
	    	while (it.hasNext())
	    	{
	    		oAction=(OmOrderAction)it.next();
	    		if(oAction.getAPITEM_RELVal()!=null && oAction.getAPITEM_RELVal().getPcOffer()!=null)
	    		{
	    			List dynPropList=oAction.getAPITEM_RELVal().getPcOffer().getdynBillProps();
	    			evidenteDynProp=getdynBillProp(dynPropList,requiredEvidentePropertyName);
	    			if(evidenteDynProp!=null)
	    			{
	                    String propertyValue=evidenteDynProp.getValueVal();
	                    // Unlike the charge flag, this comparison ignores case, so "y" also
	                    // counts.
	                    if (propertyValue.equalsIgnoreCase("Y")){
	                    	result=true;
	         	            // Each matching offer's GUI name is recorded with a trailing comma in
	         	            // the shared builder.
	         	            evidenteRequiredOrderActions.append((oAction.getAPITEM_RELVal().getPcOffer().getNameForGUIVal())).append(',');
	                    }     

	    			}
	    		}
	    	}
        }
        else {
            if(_log.canLogError())
                _log.error("HandleEvidente.isRequiredEvidenteSet() -> List of all order actions for the current order could not be found: " +
                		orderAction.getorderUnitId() );
        }
        return result;
	}
	
	/**
	 * Builds requiredEvidenteProprtyName with the format "Required Evident <region>"
	 * @param customerId
	 * @return propertyNameFull;
	 */
	public String getOfferingPropertyNameByRegion(String customerId) {		
		// A null customerId yields an empty property name. Otherwise the name is "Required Evident
		// " followed by the region.
		StringBuilder propertyNameFull=new StringBuilder();
		if(customerId != null )
		{
			propertyNameFull=new StringBuilder("Required Evident "); 
			propertyNameFull.append(getRegion(customerId));
		}  
		return propertyNameFull.toString();
	}

	public boolean isEvidenteRequiredPerCreditInfo(String orderId, String customerId) {
		boolean evidenteRequired=false;
		CreditCheckInfo ccInfo=null;
		// orderId only gates the lookup; the evaluation itself is found by customerId.
		if(orderId != null )
		{
			ccInfo=getCreditEvaluationByCustomerId(customerId);
			if(ccInfo != null)
			{
				evidenteRequired=ccInfo.ism_EvidentRequiredBoolean();
			}
		}  
		return evidenteRequired;
	}
	
	public Long getAccountIDOfCustomer(String customerID){
		MlCustomerPHDImpl mlCustomer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerID);
		// 0 is returned when no account id is found. The customer is refreshed through
		// callGetCustomerInfoInterface once before giving up. The customer must exist, and a
		// non-numeric id throws NumberFormatException from Long.valueOf.
		Long accountId = 0L;
		if(!StringUtil.isEmptyOrNull(mlCustomer.getCustomerAccountID()))
			accountId = Long.valueOf(mlCustomer.getCustomerAccountID());
		else {
			MlCustomerPHD.callGetCustomerInfoInterface(mlCustomer);
			if(!StringUtil.isEmptyOrNull(mlCustomer.getCustomerAccountID()))
				accountId = Long.valueOf(mlCustomer.getCustomerAccountID());
			else {
				//Didn't find the account id info for the customer. Put an error message in the error log file.
				StringBuilder errorMsg = new StringBuilder();
				errorMsg.append("ActivityServicesImpl::getAccountIDOfCustomer() - Account ID info could not be found for customer - ");
				errorMsg.append(customerID);
				
				_log.error(errorMsg.toString());
			}
		}
		return accountId;
	}
	
	/**
	 * method to return the affiliate name
	 * @return string Affiliate name 
	 */
	public String getAffiliateCode() {
		String mAffiliateName = "";
		/*
		 *  return the Affiliate name
		 */
		mAffiliateName = ConfigItemServices.getConfigValueByName("Affiliate_Name");
		return mAffiliateName;
	}
	 /** method to return the affiliate name, suffixed with -WLS for wireless and -WLN otherwise
	 * @param orderAction
	 * @return string Affiliate name
	 */
	public static String getAffiliateCode(OmOrderActionImpl orderAction) {
		StringBuilder mAffiliateName = new StringBuilder();
		/*
		 *  return the Affiliate name
		 */
		mAffiliateName.append(ConfigItemServices.getConfigValueByName("Affiliate_Name"));
		// The configured name gets a suffix by wireless flag. For example, "ABC" becomes "ABC-WLS"
		// for wireless and "ABC-WLN" otherwise.
		if (orderAction.isWireless()) {
			mAffiliateName.append("-WLS");
		} else {
			mAffiliateName.append("-WLN");
		}
		return mAffiliateName.toString();
	}
	
	/**
	 * Return the value of affiliate country market code
	 * @return string affiliate country market code
	 */
	public String getAffiliateMarketCode() {
		String mAffiliateMarketName = "";
		/*
		 *  return the Affiliate country market
		 */
		mAffiliateMarketName = ConfigItemServices.getConfigValueByName("Affiliate_Country_Market");
		return mAffiliateMarketName;
	}
	
	/**
	 * method to return the affiliate country market
	 * @return string affiliate country market code
	 */
	public String getAffiliateCountryCode() {
		// Same value as getAffiliateMarketCode, read from Affiliate_Country_Market.
		return getAffiliateMarketCode();		
	}
	/**
	 * method to return the affiliate country market in CRM
	 * @return string affiliate country market code in CRM
	 */
	public String getAffiliateCountryCode_CRM() {
		String mAffiliateMarketName = "";
		/*
		 *  return the Affiliate country market
		 */
		mAffiliateMarketName = ConfigItemServices.getConfigValueByName("Affiliate_Country_Market_CRM");
		return mAffiliateMarketName;		
	}
	
    /**
     * Convenience method to get default action reason for a given order action type 
     */
    public String getDefaultOrderActionReason(String orderAction)
    {
        ActionTypeTP.ActionType changeActionType = (ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(orderAction);
        return getDefaultActionReasonID(changeActionType);
    }
    
    /**
     * calls the CRM interface for retrieving the PortOutCheck information 
     * @param serviceIds service ids for port-out check
     * @param output Final Return value; Populated with the return object from interface.
     * @return ErrorCode
     */
    public ErrorCode callCRMForPortOutCheck(String[] serviceIds, AnyObjectHolder output){
    	ErrorCode status = ErrorCode.successCN;
    	CrmInterfaceImpl crmIntf = CrmInterfaceImpl.getCrmInstanceImpl();
    	
    	status = crmIntf.portOutCheck(serviceIds, output);
    	
    	return status;
    }
    
    
    /**
     * iterates over output array and extracts poCheckCase list from each output 
     * and based on that finds out the poCheckCaseStatus
     * @param poOutputArray Input array for which ArrayList of CaseStatus Strings returned; 
     * @return ArrayList
     */
    public ArrayList<String> getPortOutCaseStatusList(PortOutCheckOutput[] poOutputArray){
    	String portOutCaseStatus = null;
    	ArrayList<String> portOutCaseStatusList = new ArrayList<String>();
    	PortOutCheckCase [] poCheckCase  = null;
    	
    	// This filter matches the one in getMsisdnListOfPortOut: null outputs and outputs with a
    	// null or empty case list are skipped in both. For the same input array, the i-th status
    	// and the i-th MSISDN therefore come from the same output.
    	for(int i = 0; i < poOutputArray.length; i++){
    		if(poOutputArray[i] != null)
    		{
    			poCheckCase = poOutputArray[i].getCaseListX2();
    			
        		if(poCheckCase != null)
        		{
        			/*
    	    		 * Find out Case status from each PortOutCheckOutput
    	    		 * and put it in ArrayList 
    	    		 */
        			if(poCheckCase.length > 0)
        			{
        				// Only the first case of each output is read; any further cases are
        				// ignored.
        				portOutCaseStatus = (poOutputArray[i].getCaseListX2(0)).getCaseStatusX2();
            			portOutCaseStatusList.add(portOutCaseStatus);
        			}
	    		}
    		}
    	}
    	return portOutCaseStatusList;
    }
    
    /**
     * returns MSISDN list retrieved from from each CRM result (PortOutCheckOutput)
     * @param poOutputArray input array to get MSISDN list from
     * @return ArrayList
     */
    public ArrayList<String> getMsisdnListOfPortOut(PortOutCheckOutput[] poOutputArray){
    	String portOutMsisdnFromCRM = null;
    	ArrayList<String> portOutMsisdnList = new ArrayList<String>();
    	PortOutCheckCase [] poCheckCase = null;
    	
    	for(int i = 0; i < poOutputArray.length; i++){
    		if(poOutputArray[i] != null)
    		{
    			poCheckCase = poOutputArray[i].getCaseListX2();
    			
    			if(poCheckCase != null)
        		{
        			/*
    	    		 * Find out MSISDN from each PortOutCheckOutput having cases
    	    		 * and put it in ArrayList 
    	    		 */
        			if(poCheckCase.length > 0)
        			{
        				portOutMsisdnFromCRM = poOutputArray[i].getMsisdnX2();
	    				portOutMsisdnList.add(portOutMsisdnFromCRM);
        			}
    			}
    		}
    	}
    	
    	return portOutMsisdnList;
    }
    
    /**
     * checks whether the roles of the current user allow the SpecialUserPortOut operation
     * @return boolean
     */
    public boolean isSpecialUserForPortOut(){
    	boolean specialUserForPO = false;
    	// The session user must be an HrmUserImpl, or the cast throws ClassCastException.
    	HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();
    	List roleIdList = user.getmUserRolesVal();
    	
    	if(RoleOperations.isOperationAllowed(roleIdList, "SpecialUserPortOut"))
    		specialUserForPO = true;
    	
    	return specialUserForPO;
    }
    
    /**
     * checks whether passed portOut status is Requested|Approved or not
     * compare the passed portOutStatus with the default-language and if it is not 'Rejected' 
     * then it means that it is either 'Requested' or 'Approved'
     * @param portOutStatus String
     * @return boolean
     */
    public boolean isPOStatusReqOrApr(String portOutStatus){
    	boolean isStatusAprOrReq = false;
    	// The status is compared with the Rejected text decoded in the JVM default locale. Text in
    	// another language will not match and is reported as requested or approved. Null or empty
    	// input returns false.
    	Locale locale = Locale.getDefault();
    	
    	if(!StringUtil.isEmptyOrNull(portOutStatus))
    	{
    		if(!portOutStatus.equals(PortOutStatusTP.REJ.getDecode(locale)))
    		{
    			isStatusAprOrReq = true;
    		}
    	}
    		
    	return isStatusAprOrReq;
    }

    /**
     * this method will check whether sim component is added to oa or not by using retrieveSimComponents
     * method of EPCDependentServices. 
     * @param mainNode
     * @return boolean
     */
    public boolean isSimComponentAdded(NPCMainNode mainNode){
    	boolean result = false;
    	/**
    	 * retrieving the component of type SIM of the NPCMainNode
    	 */
    	List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = EPCDependentServices.getInstance().retrieveSimComponents((RuleAuxMethodsInterfaceImpl)mainNode);
    	// The result is true if at least one SIM component is new in this order action; null
    	// entries are skipped.
    	if(!listRuleAuxMethodsInterface.isEmpty()){
    		Iterator itrEuipNode = listRuleAuxMethodsInterface.iterator();
    		while(itrEuipNode.hasNext()){
    			NPCComponentNodeImpl npcComponentNode = (NPCComponentNodeImpl) itrEuipNode.next();
    			// Getting isNewItemInOA value of the SIM component
        		if(npcComponentNode != null && npcComponentNode.isNewItemInOA())
        			result = true;
    		}
    	}
    	return result;
    }
    /**
     * this method will get credit score value from ccInfo based on customerId
     * @param externalOrderID
     * @param customerId
     * @return String
     */
    public String getCreditScore(String externalOrderID, String customerId) {
        String creditScore = null;
		CreditCheckInfo ccInfo = null;
		// externalOrderID only gates the lookup; the evaluation is found by customerId.
		if (externalOrderID != null) {
			ccInfo = getCreditEvaluationByCustomerId(customerId);
			if (ccInfo != null) {
				creditScore = ccInfo.getm_CreditScore();
			}
		}
		return creditScore;
	}
    
    public Double getCreditScoreAsDouble(String externalOrderID, String customerId){        
        // The credit evaluation is fetched from CRM here rather than through
        // getCreditEvaluationByCustomerId. Null is returned when there is no evaluation, no score,
        // or a score that is not numeric.
        AnyObjectHolder out = new AnyObjectHolder();              
        CrmInterfaceImpl.getCrmInstanceImpl().retrieveCreditEvaluation(customerId, out);
        CreditCheckInfo creditCheckInfo = (CreditCheckInfo)out.value;
        Double creditScoreAsDouble = null;
         
        if(null != creditCheckInfo){
            String creditScore = creditCheckInfo.getm_CreditScore();
            if(!StringUtil.isEmptyOrNull(creditScore)){
                try{
                    creditScoreAsDouble = new Double(creditScore); 
                }catch(NumberFormatException nfe){
                    // A non-numeric score is reported as message 3009 on the session stack instead
                    // of being thrown.
                    IlMessage msg = new IlMessage( 3009, nfe, true);
                    IlSession.getSession().getMessageStack().push(msg);
                }
            }
            else if(LOG.canLogError()){
                LOG.error("ActivityServicesImpl:getCreditScoreAsDouble - creditscore is null");
            }
        }
        else if(LOG.canLogError()){
            LOG.error("ActivityServicesImpl:getCreditScoreAsDouble\u00a0-\u00a0creditCheckInfo is\u00a0null");
        }
        return creditScoreAsDouble;
    }

	/**
	 * This method calculate the total recurring charge for the given order action.
	 * @param orderAction
	 * @return Double
	 */
	public Double getTotalRCVal(OmOrderAction orderAction){
		
		List<ApChargeInfo> allChargeInfos = new ArrayList<ApChargeInfo>();
		List<ApChargeInfo> notRelatedCharges = new ArrayList<ApChargeInfo>();
		List<ApPricePlan> pricePlans = new ArrayList<ApPricePlan>();
		Double totalRCAmount = Consts.ZERO_DOUBLE;
		// The helper fills all three lists, but only allChargeInfos is summed here. For example,
		// recurring charges of 10.50 and 4.25 give 14.75 before rounding.
		orderAction.getAPITEM_RELVal().getAllChargeInfosAndPricePlansByOA(allChargeInfos, notRelatedCharges, pricePlans, orderAction);

		for(ApChargeInfo apChargeInfo : allChargeInfos){
			if(apChargeInfo.getChargeTypeVal() == ChargeCodeTypeTP.Recurring)
				totalRCAmount +=apChargeInfo.getActualPriceVal();
		}
		return UtilsImpl.getInstance().roundTwoDecimals(totalRCAmount);
	}
	
	/**
	 * This method would check if the value of the property PlanType for the top offer
	 * of the given order action is PostPaid. If yes it would set the BooleanHolder to true.
	 * @param oa
	 * @param isServicePostPaidBoolH
	 * @return ErrorCode
	 */
	public ErrorCode isPlanTypePostPaid(OmOrderAction oa, BooleanHolder isServicePostPaidBoolH){
		ErrorCode status = ErrorCode.successCN;
		
		// A holder created here is local, so the caller cannot see the result. Callers must pass
		// their own holder to read it.
		if(isServicePostPaidBoolH == null)
			isServicePostPaidBoolH = new BooleanHolder();
		
		if(oa == null)
			status = ErrorCode.errorCN;
		else {
			ApTechImpl topOffer = (ApTechImpl)oa.getAPITEM_RELVal();
			// Get the value for the PlanType
			EPCDependentServices epcServices = EPCDependentServices.getInstance();
			String planType = epcServices.getAtr_PlanType(topOffer);
			
			// On a missing plan type, the status is errorCN and the holder is left unchanged.
			if(StringUtil.isEmptyOrNull(planType)){
				status = ErrorCode.errorCN;
			}else{
				// Any plan type other than PostPaid sets the holder to false.
				if(AbsHybridTypeTP.PostPaid == (AbsHybridTypeTP.findByCode(AbsHybridTypeTP.AbsHybridType.class, planType)))
					isServicePostPaidBoolH.value = true;
				else
					isServicePostPaidBoolH.value = false;
			}
		}
		return status;
	}
	
	/**
	 * This overloaded method checks whether customer of the order action is prepaid and anonymous. It returns
	 * a boolean indication of the same.
	 * @param orderAction
	 * @return boolean
	 */
	public boolean isCustomerPrepaidAnonymous(OmOrderAction orderAction, ErrorCodeHolder errorH){
		return isCustomerPrepaidAnonymous(orderAction.getCustomerIdVal(), errorH);
	}
	
	/**
	 * This method checks whether customer with the customerID passed as a parameter is prepaid and anonymous.
	 * It returns a boolean indication of the same.
	 * @param customerID
	 * @return boolean
	 */
	public boolean isCustomerPrepaidAnonymous(String customerID, ErrorCodeHolder errorH){
		boolean isPrepaidAnonymous = false;
		// An unknown customer pushes message 1000033, sets errorCN and returns false. errorH must
		// not be null.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerID);
		
		if(customer != null){
			isPrepaidAnonymous = customer.isPrepaidAndAnonymousVal();
			errorH.value = ErrorCode.successCN;
		}
		else{
			// Report an invalid customer id
			IlMessage msg = new IlMessage( 1000033 );
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			errorH.value = ErrorCode.errorCN;
		}
		return isPrepaidAnonymous;
	}
	
	public boolean isPreActivateKitProduct(RuleAuxMethodsInterfaceImpl product){
		// In case the product is prepaid, check whether the ICCID of any of its SIM components
		// is present in the PrepaidKitInfo table. If yes, the product is of type Pre-Activate kit product.
		
		boolean isPreActivateKitProduct = false;
		// Non-prepaid products return false without any ICCID lookup. Otherwise the search stops
		// at the first SIM whose ICCID is in PrepaidKitInfo.
		if(product.isOfferPrepaid()){
			List<RuleAuxMethodsInterface> simComponents = EPCDependentServices.getInstance().retrieveSimComponents(product);
			String iccid = null;
			for(RuleAuxMethodsInterface simComponent : simComponents){
				iccid = simComponent.getAttribute("ICCID");
				if(PrepaidKitInfo.find(iccid) != null){
					isPreActivateKitProduct = true;
					break;
				}
			}
		}
		return isPreActivateKitProduct;
	}
	
	public boolean isAllNonFinancePrepaidKit(List<OmOrderAction> orderActions) {
		EPCDependentServices epcService = EPCDependentServices.getInstance();
		// An empty list returns true. The first order action whose product is not prepaid, or has
		// installments, makes the result false.
		boolean isAllNonFinancePrepaidKit = true;
		ApTechImpl product = null;
		
		for(OmOrderAction syncOAs : orderActions){
			product = (ApTechImpl) syncOAs.getAPITEM_RELVal();
			if(!product.isOfferPrepaid() || epcService.isInstallmentsExist(product) ){
				isAllNonFinancePrepaidKit = false;
				break;
			}
		}
		return isAllNonFinancePrepaidKit;
	}
	
}
