package mellano.oms.cust.apcore.rule_services.rules;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.AbsSimTypeTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.SpsToEquipmentAttributeMapping;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.APSubStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDocument;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class RulesImplementationImpl extends RulesImplementationPHD {

	private static Log _log = LogManagerFactory.get().find(RulesImplementation.class);

	/**
	 * A missing property or a null default value leaves the equipment attribute unchanged and only
	 * logs the cause.
	 */
	protected void handleSPSAttributeCopy(RuleMethodsInterfaceImpl iNode, SpsToEquipmentAttributeMapping attrRow, PcCatalogItem simpleProductSpec) {
		String spsAttrName = attrRow.getSPSAttributeName();
		PcItemProperty spsProperty = simpleProductSpec.getPropertyByName(spsAttrName);
		if(spsProperty!=null){
			String spsAttributeValue = spsProperty.getdefaultValue();
			if(spsAttributeValue!=null){
				iNode.setAttribute(attrRow.getEquipmentAttributeName(), spsAttributeValue);
			}
			else {
				if(_log.canLogInfo()) {
					_log.info("SPS Attribute default value is null. Attribute Name: " + spsAttrName);
				}
			}
		}
		else{
			if(_log.canLogInfo()) {
				_log.info(spsAttrName+" property does not exist");
			}
		}
	}

	/**
	 * Returns "" when there is no current item. It returns null when there is no previous version
	 * or when no dynamic property has the given name. The requested name must not be null.
	 */
	public String getPreviousPropertyValue(RuleMethodsInterfaceImpl iNode, String iDynamicPropertyName) {
		String previousDynAttrValue = null;
		PcDynBillProp dynamicProperty = null;
		Iterator dynamicPropertyIterator = null;
		List<PcDynBillProp> dynamicPropertylist =null;
		PcCatalogItem catalogItem = null;
		String dynamicPropertyName = null;
		ApTechImpl currentItem = (ApTechImpl) iNode.getItemVal();
		ApItem previousVersion = null;

		if(null ==currentItem)
		{
			return "";
		}
		else
			previousVersion = currentItem.getPreviousItem();

		if(previousVersion != null){
			catalogItem =  previousVersion.getCatalogItem();
			dynamicPropertylist = catalogItem.getDynBillPropsVal();
			dynamicPropertyIterator  = dynamicPropertylist.iterator();
			while(dynamicPropertyIterator.hasNext())
			{
				dynamicProperty = (PcDynBillProp)dynamicPropertyIterator.next();
				if(dynamicProperty ==null){
					continue;
				}
				dynamicPropertyName = dynamicProperty.getPropertyNameVal();
				if(iDynamicPropertyName.equals(dynamicPropertyName))
				{
					previousDynAttrValue = dynamicProperty.getValueVal();
					break;
				}
			}
			if(dynamicProperty== null){

				if(_log.canLogInfo()) {
					_log.info("Dynamic Property Name does not exist on the component");
				}

			}
		}

		else{

			if(_log.canLogInfo()) {
				_log.info("Previous version is not existing");
			}

		}
		return previousDynAttrValue;
	}
	private String addListing(String listing, String listAddition)
	{

		// The addition is joined with a single space. A null or empty addition returns the listing
		// unchanged.
		if (StringUtil.isEmptyOrNull(listAddition) == false) {
			listing = listing + " " + listAddition;
		}
		if(_log.canLogInfo()) {
			_log.info( "addListing:listing ==>" + listing);
		}


		return listing;
	}

	/**
	 * Retrieve the region of the current user.
	 * @return the region associated with the user.
	 */

	public String getUserRegion() {
		HrmUserImpl user = (HrmUserImpl) IlSession.getSession().getUser();
		String region = user.getRegion();
		return region;
	}

	/**
	 * Retrieve the region of the customer.
	 * @return the region associated with the customer.
	 */
	public String getCustomerRegion(String customerId){
		return mellano.oms.cust.osact.general.ActivityServicesImpl.getRegion(customerId);
	}

	public boolean isCERetunedDeposit(String orderActionId){
		return CreditEvaluationServicesBase.getInstance().isDespositRequired(orderActionId);
	}

	/**
	 * Retrieve the number of days that can be additionally voluntary suspended.
	 * @return number of days to additionally suspend.
	 */

	public int numberOfDaysToExtended(RuleAuxMethodsInterfaceImpl iNode) {
		ApTechImpl mainItem = iNode.getMainItemForRuleExp();
		if(mainItem == null)
		{
			_log.info("numberOfDaysToExtended() --> can't retrieve main item");
			return 0;
		}

		Date srd = getServiceRequestDate(iNode);

		// retrieve the last suspend date
		Date suspendDate = mainItem.getLastSuspendDate();

		Date lastResetDate = mainItem.getCloseSuspRemainingResetDate(srd, true);

		if(suspendDate == null || lastResetDate == null)
		{
			_log.info("numberOfDaysToExtended() --> can't retrieve activation date for previous version of this component.");
			return 0;
		}

		// get the remaining voluntary suspend days
		int remainingSuspendDays = mainItem.getAttributeAsInteger("Remaining_Voluntary_Suspend_Days");

		// Only the case where compareDate returns 1 takes this branch. Every other result goes to
		// the helper.
		if (DateTime.compareDate(suspendDate, lastResetDate ) == 1)
		{
			Date lastResumeDate = mainItem.getLastResumeDate();

			// A resume after the last reset means the stored remaining days apply. Otherwise the
			// configured SuspensionLimit is used as the cap.
			if(lastResumeDate != null && DateTime.compareDate(lastResumeDate, lastResetDate) == 1){
				return calcPeriodDaysToExtend(remainingSuspendDays, suspendDate, srd);
			}

			return calcPeriodDaysToExtend(ConfigItemServices.getIntConfigValueByName("SuspensionLimit"),
					suspendDate, srd);
		}
		else
			return numberOfDaysToExtendedHelper(remainingSuspendDays, suspendDate, lastResetDate, srd, mainItem);
	}

	/**
	 * Counts the days from the last reset to the request date, capped at SuspensionLimit. If the
	 * suspension began before that reset, it also adds the days from the suspension to the first
	 * reset, capped at the remaining days. It then adds a full limit for each year between the
	 * first and last reset. With a limit of 60 and a year difference of 2, that adds 120.
	 */
	private int numberOfDaysToExtendedHelper(int remainingSuspendDays,Date suspendDate, Date lastResetDate, Date srd, ApTechImpl mainItem){

		int limit = ConfigItemServices.getIntConfigValueByName("SuspensionLimit");

		int numberOfDaysToExtend = calcPeriodDaysToExtend(limit,  lastResetDate, srd);

		if (DateTime.compareDate(suspendDate, lastResetDate) == 0){
			return numberOfDaysToExtend;
		}

		Date firstResetDate = mainItem.getCloseSuspRemainingResetDate(suspendDate, false);

		if(firstResetDate == null)
		{
			_log.info("numberOfDaysToExtendedHelper() --> can't retrieve activation date for previous version of this component.");
			return 0;
		}
		numberOfDaysToExtend += calcPeriodDaysToExtend(remainingSuspendDays, suspendDate, firstResetDate);
		if (DateTime.compareDate(firstResetDate, lastResetDate) != 0)
		{
			numberOfDaysToExtend += limit * DateTimeImpl.getYearDiff(lastResetDate, firstResetDate);
		}
		return numberOfDaysToExtend;

	}
	/**
	 * Returns the smaller of the two values: the days from start to end, or the remaining days.
	 * With 10 remaining days and a 25-day span it returns 10. With 30 remaining days it returns
	 * 25.
	 */
	protected int calcPeriodDaysToExtend(int remainingDays, Date startPeriodDate, Date endPeriodDate) {

		int extendPeriod = DateTimeImpl.getDayDiff(endPeriodDate, startPeriodDate);

		if(remainingDays - extendPeriod < 0)
			return remainingDays;

		return extendPeriod;
	}

	/**
	 * These three conditions must stay in step with the branches in handleSplAttributes. A name
	 * accepted here but not matched there gets no value set.
	 */
	protected boolean shouldBeHandledAsSplAttribute(String spsAttrName) {
		return spsAttrName.equals("Name") || spsAttrName.startsWith("URL") || spsAttrName.equals("Required_Micro_SIM");
	}

	protected void handleSplAttributes(RuleMethodsInterfaceImpl iNode, String spsAttrName, String equipmentAttribName, PcCatalogItem simpleProductSpec) {

		if(spsAttrName.equals("Name")) {

			handleEquipmentNameAttribute(iNode, equipmentAttribName, simpleProductSpec);
		}
		else if(spsAttrName.startsWith("URL")) {

			handleEquipmentURLAttribute(iNode, spsAttrName, equipmentAttribName, simpleProductSpec);
		}

		else if(spsAttrName.equals("Required_Micro_SIM")) {

			handleRequiredSIMTypeAttribute(iNode, spsAttrName, equipmentAttribName, simpleProductSpec);
		}
	}

	protected void handleRequiredSIMTypeAttribute(RuleMethodsInterfaceImpl iNode, String spsAttrName, String equipmentAttribName, PcCatalogItem simpleProductSpec){

		// The property must exist, since its default value is read without a null check. Any value
		// that does not convert to yes falls back to false, which selects the plain SIM code.
		PcItemProperty spsProperty = simpleProductSpec.getPropertyByName(spsAttrName);

		boolean isRequiredMicroSIM = UtilsImpl.getInstance().convertStringYesNo2Boolean(spsProperty.getDefaultValueVal(), false);

		if(isRequiredMicroSIM) {

			iNode.setAttribute(equipmentAttribName, AbsSimTypeTP.MicroSIM.getCode());
		}
		else {

			iNode.setAttribute(equipmentAttribName, AbsSimTypeTP.SIM.getCode());
		}
	}

	protected void handleEquipmentNameAttribute(RuleMethodsInterfaceImpl iNode, String equipmentAttribName, PcCatalogItem simpleProductSpec) {

		String nameAttribVal = simpleProductSpec.getPCItemName(IlSession.getSession().getlanguageCodeStr());

		iNode.setAttribute(equipmentAttribName, nameAttribVal);
	}
	protected void handleEquipmentURLAttribute(RuleMethodsInterfaceImpl iNode, String spsAttrName, String equipmentAttribName, PcCatalogItem simpleProductSpec) {

		ListSet documentsList = simpleProductSpec.getDocumentsByLanguage(IlSession.getCorrectLanguage());

		// The attribute name must contain an underscore. The text after the first underscore, up
		// to the next one, is the document type. Without an underscore, index 1 is out of bounds.
		String[] splitURLAttrib = spsAttrName.split("_");

		String documentType = splitURLAttrib[1];

		Iterator itr = documentsList.iterator();

		// There is no break after a match, so when several documents match, the last one's
		// hyperlink is kept.
		while(itr.hasNext()) {

			PcDocument document = (PcDocument) itr.next();

			if(documentType.equals(document.getTypeVal())) {

				iNode.setAttribute(equipmentAttribName, document.getHyperlinkVal());
			}
		}

	}
    
    /**
     * Every requested service starts as "N" and becomes "Y" or "S" only when a component of that
     * service type is found active or suspended. The output order follows the map's iteration
     * order.
     */
    public String getServicesStatusString(List<RuleAuxMethodsInterface> allChildren, String commaSeparatedServices) {
		StringBuilder concatenatedStr = new StringBuilder("");//"Y" for active, "S" for voluntary suspended, "N" for not active (or inactive).
		
		 Map<String, String> serviceMap = 
		 UtilsImpl.getInstance().delimitedStringToMap(commaSeparatedServices, ",", "N"); 
		
		if (serviceMap == null || allChildren == null) {
			return concatenatedStr.toString();
		}
		
		int remainingServices = serviceMap.size();
		//Stop searching once all requested services are found or all children in the bundle are checked.
		
		Iterator iterator = allChildren.iterator();
		// The scan stops early once the counter reaches zero, so children after that point are
		// never examined.
		while (iterator.hasNext() && remainingServices > 0) {
			RuleAuxMethodsInterface component = (RuleAuxMethodsInterface) iterator.next();
			
			// We are looking only for components and not services or other types of components
			if(!isChildAComponent(component)) {
				continue;
			}
			
			String serviceTypeCode = RulesImplementationImpl.getInstanceImpl().getServiceType((RuleMethodsInterfaceImpl) component);
						
			if (serviceMap.containsKey(serviceTypeCode)) {
				remainingServices--;
										
				String componentStatus = component.getStatus();
				
				//OVO is represented by two ovon and ovof components therefore we handle separately
				if ("LSTEL".equals(serviceTypeCode)) {
					handleOVOIServiceStatusString(serviceMap, componentStatus);
					continue;					
				}
				if (APStatusTP.AC.getCode().equals(componentStatus) ) {
					serviceMap.put(serviceTypeCode, "Y");
				} else if (APStatusTP.SU.getCode().equals(componentStatus) ) {
					serviceMap.put(serviceTypeCode, "S");
				}	
			}
		}
		
		for (Map.Entry<String, String> serviceEntry : serviceMap.entrySet()){
			concatenatedStr.append(serviceEntry.getKey()).append("=").append(serviceEntry.getValue()).append(",");
		}
		concatenatedStr.deleteCharAt(concatenatedStr.length() - 1); // Remove the last comma as it is not needed		

		//A comma separated string with concatenated status of each services. 
		//For example: "IDDP=Y,VMN=S,CW=N,K3G=N" when
		//Y is active, S is voluntary suspended, and N is inactive.
		
		return concatenatedStr.toString();
	}
    
    private boolean isChildAComponent(RuleAuxMethodsInterface component) {
		if (component instanceof NPCNode) {
			return ((NPCNode) component).isComponent();
		} else if (component instanceof ApTech) {
			return ((ApTechAffiliate) component).getCATALOG_ITEM().getitemType().equals(CatalogItemTypeTP.CO);
		} 
		return false;		
    }
    	
	private void handleOVOIServiceStatusString(Map<String, String> serviceMap, String componentStatus) {
		serviceMap.remove("LSTEL");
		String value;
		if (APStatusTP.AC.getCode().equals(componentStatus) ) {
			value = "Y";
		} else if (APStatusTP.SU.getCode().equals(componentStatus) ) {
			value = "S";
		} else {
			value = "N";
		}
		serviceMap.put("OVON", value);
		serviceMap.put("OVOF", value);
	}
	
	public boolean isOfferPrepaid(ProductOfferDefinition offer){
		
		// A null offer, or any plan type other than the prepaid code, is treated as not prepaid.
		if(offer == null)
			return false;
		
		if(AbsHybridTypeTP.PrePaid.getCode().equals(offer.getDynBillPropValueByName("Plan Type")))
			return true;
		
		return false;
	}
	
	public boolean isReplaceOfferOrderAction(RuleAuxMethodsInterfaceImpl node){

		// check if this is a Replace Offer OA
		OmOrderActionImpl orderAction = null;
		orderAction = node.getOrderActionForRuleExp();
		ApTechImpl apItem = (ApTechImpl) node.getMainItemForNode().getItemVal();

		//check replacement offer only for PV and not HD or change
		boolean isReplaceOffer = false;
		if(apItem != null){
			isReplaceOffer = apItem.isReplaceOffer();
		}

		// When an order action exists, the order action alone decides the result. The item's
		// replace-offer flag is used only when there is no order action.
		if(orderAction != null){
			// A provide order action counts only when its type is PV. Any non-provide order action
			// that is part of a replace offer counts.
			return (orderAction.isPartOfReplaceOffer() && (ActionTypeTP.PV == orderAction.getorderTypeName() || (!OaNameGroup.getInstance().isProvideOA(orderAction.getOrderTypeNameVal()))));
		} else if(isReplaceOffer){
			return true;
		}
		
		return false;
	}
	
	public double getTotalRCAmount(ApPricePlan iPricePlan){
		double totalRCAmount = 0.0d;
		List<ApChargeInfo> chargeInfos = iPricePlan.getChargeInfos();
		// Only recurring charges are summed, using their prorated amounts, and charges on items
		// with status CE are skipped. An empty charge list gives 0.0.
		for(ApChargeInfo chargeInfo : chargeInfos){
			if(ChargeCodeTypeTP.Recurring.equals(chargeInfo.getchargeType()) && APStatusTP.CE != chargeInfo.getItemStatusVal())
				totalRCAmount += chargeInfo.getproratedAmountVal();
		}
		return totalRCAmount;
	}
	
	public double getTotalRCAmount(NPCPricePlanNode iPricePlan) {
		double totalRCAmount = 0.0d;
		List<ApChargeInfo> chargeInfos = iPricePlan.getItem().getChargeInfos();
		for (ApChargeInfo chargeInfo : chargeInfos) {
			if (ChargeCodeTypeTP.Recurring.equals(chargeInfo.getchargeType())
					&& APStatusTP.CE != chargeInfo.getItemStatusVal())
				totalRCAmount += chargeInfo.getproratedAmountVal();
		}
		return totalRCAmount;
	}
	
	/**
     * Calculate proration factor for immediate action.
     * @param iNode - the NPC item evaluated for prorated amount which is part of the 
     *        orderAction for which the proration factor is calculated.
     * @return day difference / proration factor
     */
    public double calculateProrationFactor(ApItem iNode)
        {
        double prorationFactor = 0.0D;
        if(("PRE").equals(iNode.getCustomer().getCustomerAccountType()))
            {
            prorationFactor = 1.0D;
            }
        else
            {
            String customerID = iNode.getCustomerIdVal();
            Date cycleDate = getCycleEnddateForCustomer(customerID);
            Date startDate = cycleDate;
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            // The cycle start is one month before the cycle end, plus one day. For an end of 31
            // March, Calendar clamps the month step to the last day of February, and the added day
            // gives a start of 1 March.
            cal.add(Calendar.MONTH, -1);
            cal.add(Calendar.DATE, 1);
            startDate = cal.getTime();
            //calculate difference of days between start date and cycle date
            Calendar startCal = UtilsImpl.getInstance().dateToCalendarObject(startDate);
            Calendar endCal = UtilsImpl.getInstance().dateToCalendarObject(cycleDate);
            double cycleDuration = UtilsImpl.getInstance().dayDifference(startCal, endCal);
            cycleDuration = cycleDuration + 1;
            //calculate difference of days between System Date and cycle date
            Date sysDate = DateTime.getDate();
            Calendar currentCal = UtilsImpl.getInstance().dateToCalendarObject(sysDate);
            // If the cycle end date fell back to the system date, the current date and the end
            // date are the same day here.
            double daysLeft = UtilsImpl.getInstance().dayDifference(currentCal, endCal);
            daysLeft = daysLeft + 1;
            prorationFactor = daysLeft / cycleDuration;
            }
        return prorationFactor;
        }

    /**
     * Method calls BillingIF to retrieve billing cycle attributes. 
     * @param customer the customer whose cycle information is retrieved
     * @return the status returned by the billing interface
     */
    public ErrorCode callInterfaceGetCycleInfo(MlCustomerPHDImpl customer)
    {
        ErrorCode status = ErrorCode.successCN; 
        status = ((BillingInterfaceImpl)BillingInterfaceImpl.getBillingInstance()).getCycleInfo(customer);
        return status;
    }

    /**
     * Method to call cycle info and retrieve billing cycle end date.  
     * @param customerID
     * @return cycleDate - the system date if an error is received or no cycle end date is returned.
     */
    public Date getCycleEnddateForCustomer(String customerID)
        {
        MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerID);
        ErrorCode status = callInterfaceGetCycleInfo(customer);
        Date cycleDate = null;
        // Both failure paths return the current system date instead of null, so callers always
        // receive a date.
        if(status == ErrorCode.successCN)
            {
            if(customer.getCycleEndDate() != null)
                {
                cycleDate = customer.getCycleEndDate();
                }
            else
                {
                _log.error("RulesImplementationImpl:getCycleEnddateForCustomer - Unable to retrieve cycle end date for customer " + customer.getCustomerIdVal());
                cycleDate = DateTime.getDate(); // System date if value is null and there is no error.
                }
            
            }
        else
            {
            // Cycle information cannot be fetched, so day diff is set to default system date.
            _log.error("RulesImplementationImpl:getCycleEnddateForCustomer - Unable to retrieve cycle end date for customer " + customer.getCustomerIdVal());
            cycleDate = DateTime.getDate(); // System date if mediation error.
            }
        return cycleDate;
        }

	public boolean isCustomerSuspensionTypeIn(RuleAuxMethodsInterfaceImpl iNode,
			String iSuspensionTypeList) {
		boolean isContainted = false;
		RuleAuxMethodsInterfaceImpl mainItem = iNode.getMainItemForNode();
		ApItem prevItem = null;

		APSubStatusTP.APSubStatus subStatus = null;
		if (APStatusTP.SU.getCode().equals(mainItem.getStatus())) {
			subStatus = mainItem.getItemSubStatus();
		} else {
			prevItem = (ApTechImpl) mainItem
					.getPreviousItem();

			// When the item is not currently suspended, the walk goes back to the newest earlier
			// version whose state is AS, and the sub-status is read from that version.
			while (prevItem != null
					&& APStateTP.AS != (prevItem.getVersionStateVal())) {
				prevItem = prevItem.getPreviousItem();
			}
			if (prevItem == null) {
				_log.info("RulesImplementationImpl::isCustomerSuspensionTypeIn() - No Previously Assigned and Suspended items found for:"+mainItem);

				return isContainted;
			}

			subStatus = prevItem
					.getItemSubStatusVal();

		}

		if(null != subStatus )
		{
			String suspensionType = subStatus.getCode();
			// The list is split on commas without trimming, so "A, B" does not match a sub-status
			// of "B". A null list throws only when a sub-status exists.
			String[] iSuspensionTypes = iSuspensionTypeList.split(",");
			for(String iSuspType : iSuspensionTypes){
				if(iSuspType.equals(suspensionType)){
					isContainted = true;
					return isContainted;
				}
			}
		}
		return isContainted;
	}
	
    public boolean verifyNumberOfChangesMadeToLine(RuleAuxMethodsInterfaceImpl node)
    {
        int maxNoOfChanges = ConfigItemServices.getIntConfigValueByName("FamilyCUG_NumberOfChangesToGroup");
        int maxNumOfMonths = ConfigItemServices.getIntConfigValueByName("FamilyCUG_NumberOfMonthsSinceAdded");
        int currentNoChanges = 0;
        boolean retValue = false;
        String previousFamilyGroupID = null;
        String currentFamilyGroupID = null;
        ApItem currentItem = null;
    
        if (node != null && node instanceof ApItem)
        {
            currentItem = (ApItem) node;
            currentFamilyGroupID = node.getAttribute("Family_Group_ID");
            ApItem prevItem = null;
            // At most maxNoOfChanges earlier versions are examined. When no earlier version
            // exists, the remaining iterations leave currentItem unchanged.
            for (int i=0; i<maxNoOfChanges; i++ )
            {
                prevItem = currentItem.getPreviousItem();
                if (prevItem != null)
                {
                    previousFamilyGroupID = prevItem.getAttribute("Family_Group_ID");
                    if (!StringUtil.isEmptyOrNull(currentFamilyGroupID) &&
                            !StringUtil.isEmptyOrNull(previousFamilyGroupID) &&
                            !currentFamilyGroupID.equals(previousFamilyGroupID))
                    {
                        currentNoChanges += 1;
                    }
                    // An empty group ID does not replace the last known one. So a blank version
                    // lying between two different IDs still counts as one change.
                    if (!StringUtil.isEmptyOrNull(previousFamilyGroupID))
                    {
                        currentFamilyGroupID = previousFamilyGroupID;
                    }
                    currentItem = prevItem;
                }
            }
            // Months are measured from the first-version start date of the oldest item reached by
            // the walk.
            int curNumOfMonths = DateTimeImpl.getDiffInMonths(currentItem.getFirstVersionStartDate(), DateTimeImpl.getDate());
            if (_log.canLogDebug())
            {
                _log.debug("verifyNumberOfChangesMadeToLine: Months elapsed = " + curNumOfMonths);
            }
            // Update return value if condition is met (current changes is more than maximum or current months elapsed is more than maximum)
            if (currentNoChanges > maxNoOfChanges || curNumOfMonths > maxNumOfMonths) {
                retValue = true;
            }
        }
        else if (_log.canLogInfo())
        {
            _log.info("verifyNumberOfChangesMadeToLine: Current item not found!");
        }
        if (_log.canLogDebug())
        {
            _log.debug("verifyNumberOfChangesMadeToLine: Current no. of changes = " + currentNoChanges);
        }
        return retValue;
    }
}
