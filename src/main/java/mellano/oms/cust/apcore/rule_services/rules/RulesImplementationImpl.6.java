package mellano.oms.cust.apcore.rule_services.rules;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.IntegerHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInterface;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.cvm.CVMActivities;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ComponentEventTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.DdsValue;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public abstract class RulesImplementationImpl extends RulesImplementationPHD {

	private static mellano.epi.log.Log _log = mellano.epi.log.LogManagerFactory.get()
			.find(mellano.oms.apcore.rule_services.rules.RulesImplementation.class);

	public Date getSaleableFromDate(RuleAuxMethodsInterfaceImpl node) {
		ApVersion item = (ApVersion) node.getItemVal();
		// With no item the current date is returned.
		if (item == null)
			return DateTime.getDate();
		// A version already in state AS yields its own start date; otherwise earlier versions are
		// searched, and the current date is used when none is in state AS.
		if (item.getVersionStateVal() == mellano.oms.infra.domains.APStateTP.AS) {
			return item.getStartDateVal();
		}
		ApVersion prevVer = item.getPreviousVersion();
		while (prevVer != null) {
			prevVer = prevVer.getPreviousVersion();
			if (prevVer != null) {
				if (prevVer.getVersionStateVal() == mellano.oms.infra.domains.APStateTP.AS)
					return prevVer.getStartDateVal();
			}
		}
		return DateTime.getDate();
	}

	public boolean isValidValue(String domainName, String value) {
		// this function returns true if "value" is inside the valid values of domain
		// domainName else returns false
		ListSetHolder getmValueFromDomainH = new ListSetHolder();
		IntegerHolder defaultValH = new IntegerHolder(5);
		DdsDynamicDomain.getValidValuesByDomain(domainName, getmValueFromDomainH, defaultValH);
		for (Iterator iteratorA = getmValueFromDomainH.value.iterator(); iteratorA.hasNext();) {
			DdsValue vv = (DdsValue) iteratorA.next();
			String singleProfFromList = vv.getcode().toString();
			// Codes are compared exactly, so a case difference fails and a null value never
			// matches.
			if (singleProfFromList.equals(value)) {

				return true;
			}
		}
		return false;
	}

	public String getAttachedVoiceMailNumber(RuleMethodsInterfaceImpl iNode) {

		// Slots 1 to 5 are offered. The array has one extra cell so a stored number indexes it
		// directly, and cell 0 stays unused.
		int maxAllowed = 5;
		// keeps previously assigned nums
		boolean assignedNums[] = new boolean[maxAllowed + 1];
		if (iNode == null) {
			_log.debug("getAttachedVoiceMailNumber:iNode component is null");
			return "";
		}
		try {
			NPCComponentNodeImpl attachedVM = (NPCComponentNodeImpl) iNode;
			_log.info("Component " + (attachedVM.getCatalogItem().getCaptionVal()));
			String currentAttachedNum = attachedVM.getAttribute("Attached_Voice_Mail_Number");
			// check to see that current attached is unassigned
			if (currentAttachedNum != null) {
				if ("".equals(currentAttachedNum) || "0".equals(currentAttachedNum)) {
					_log.debug("Component Attached_Voice_Mail_Number Exists; unassigned yet");
					// check the value in all other children
					List<NPCNode> allAtachedCVM = attachedVM.getParent().getChildren();
					_log.info("Components size " + allAtachedCVM.size());

					// run over all the children
					for (Iterator it = allAtachedCVM.iterator(); it.hasNext();) {
						NPCNode npcNode = (NPCNode) it.next();
						// A sibling with the same item as this component is skipped so its own
						// value is not counted. When this component has no item, no sibling is
						// counted and "1" is returned.
						if (npcNode != null)
							if ((attachedVM.getItemVal() != null) && !npcNode.getItemVal().equals(attachedVM.getItemVal())) {

								String attachedVoiceMailValue = npcNode.getAttribute("Attached_Voice_Mail_Number");
								if ((attachedVoiceMailValue == null) || "".equals(attachedVoiceMailValue) || "0".equals(attachedVoiceMailValue)) {
									_log.debug("getAttachedVoiceMailNumber:str1 is null or empty");
								} else {
									// A sibling value above 5, below 0 or not numeric throws here,
									// and the catch below then returns an empty string after
									// pushing message 3009.
									int assigned = Integer.parseInt(attachedVoiceMailValue);
									// mark the number as assigned
									assignedNums[assigned] = true;
								}
							}
					}
					// Returns the lowest free slot: if siblings hold 1, 2 and 4 the result is "3";
					// with all five taken the result is empty.
					for (int i = 1; i <= 5; i++) {
						if (assignedNums[i] == false) {
							return "" + i;
						}
					}
					return "";
				} else {
					_log.info(
							"Component Attached_Voice_Mail_Number is already assigned number : " + currentAttachedNum);
					return currentAttachedNum;
				}
			} else {
				return "";
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return "";
		}
	}// end of method

	public boolean isTNAttachedToCVM(RuleMethodsInterfaceImpl iNode) {
		// True when CVMActivities finds an attachment for the parent of this node's item; an item
		// with no parent is never attached.
		ApTechImpl product = (ApTechImpl) iNode.getItemVal();
		if (product == null || product.getParent() == null)
			return false;

		else
			return CVMActivities.isAttached(product.getParent()) != null;
	}

	public boolean isAttributeChangedWhileMove(RuleMethodsInterfaceImpl iNode, String attributeName) {

		try {

			ApTechImpl newItem = (ApTechImpl) ((RuleAuxMethodsInterfaceImpl) iNode).getItemValForRuleExp();
			ApTechImpl oldItem = (ApTechImpl) ((RuleAuxMethodsInterfaceImpl) iNode).getItemValForRuleExp()
					.getMIGRATED_ITEMVal();
			String apId = newItem.getMIGRATED_ITEMObj().getObjName();
			ErrorCode errStatus = null;
			ErrorCodeHolder errStatusH = new ErrorCodeHolder(errStatus);
			// The comparison is made against the item currently assigned under the migrated item's
			// AP id, which replaces the value read above; if no such item exists, the attribute
			// counts as unchanged.
			oldItem = (ApTechImpl) ApController.getCurrentlyAssignedItem(apId, errStatusH);
			if (oldItem == null)
				return false; // not a move with a change so rule will return false

			String currVal = newItem.getAttribute(attributeName);
			String preVal = oldItem.getAttribute(attributeName);
			// A previous value that is missing or "unknown" counts as unchanged.
			if (preVal == null || "unknown".equals(preVal)) {
				return false;
			}
			
			return !currVal.equals(preVal);
		} catch (Exception e) {
			// Any failure, including a missing current value, is reported as message 3009 and
			// treated as unchanged.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return false;
		}
	}
	
	public String getOrganizationName(RuleMethodsInterfaceImpl iNode){
		ApTechImpl mainItem = getMainItemForRuleExp(iNode);
		String customerId=mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl)(Object)MlCustomerPHDImpl.find(customerId);
		if(customerInfo.getOrganization()!=null){
			// Concatenation turns a null first or last name into the text "null".
			return (customerInfo.getOrganization().getFirstNameVal()+" "+customerInfo.getOrganization().getLastNameVal());
		}
		else{
			return "";
		}
	}
	
	public String getOrganizationFirstName(RuleMethodsInterfaceImpl iNode){
		ApTechImpl mainItem = getMainItemForRuleExp(iNode);
		String customerId=mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl)(Object)MlCustomerPHDImpl.find(customerId);
		if(customerInfo.getcontact()!=null){
			_log.debug("getOrganizationFirstName:"+customerInfo.getcontact().getfirstName());
			return (customerInfo.getcontact().getfirstName());
		}
		else {
			return "";
		}
	}
	
	public String getOrganizationLastName(RuleMethodsInterfaceImpl iNode){
		ApTechImpl mainItem = getMainItemForRuleExp(iNode);
		String customerId=mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl)(Object)MlCustomerPHDImpl.find(customerId);
		if(customerInfo.getcontact()!=null){
			_log.debug("getOrganizationFirstName:"+customerInfo.getcontact().getfirstName());
			return (customerInfo.getcontact().getLastNameVal());
		}
		else {
			return "";
		}
	}
	
	public String checkSpacesAndFix(String iString){
		// String.replace makes one left-to-right pass over non-overlapping pairs, so three spaces
		// become two and four spaces also become two.
		return iString.replace("  ", " ");
	}

	public Date calculateDate(RuleMethodsInterfaceImpl node, Date startDate, int duration, String intervalType) {
		Date calcDate = null;
		if (null == startDate) {
			return null;
		}
		// A null interval type means days; any type other than "D" or "M" leaves the result null.
		if (intervalType == null || intervalType.equals("D")) {
			calcDate = DateTime.addDays(startDate, duration);
		} else if (intervalType.equals("M")) {
			DateHolder dh = new DateHolder(startDate);
			mellano.oms.infra.DateTime.addMonths(dh, duration);
			calcDate = dh.value;
		}
		return calcDate;
	}

	public Date calculateDate(RuleMethodsInterfaceImpl node, String startDate, int duration, String intervalType) {
		Date calcDate = null;
		try {
			if (startDate != null) {
				// "Sysdate" stands for the current date
				if (startDate.equals("Sysdate")) {
					calcDate = DateTime.getDate();
				} else {
					calcDate = convertDateStrAsDate(node, startDate);
				}
				calcDate = calculateDate(node, calcDate, duration, intervalType);
			}
			return calcDate;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	public Date calculateDate(RuleMethodsInterfaceImpl node, Date startDate, String duration, String intervalType) {
		Date calcDate = null;
		try {
			// A duration that is not an integer fails in parseInt and yields null with message
			// 3009.
			calcDate = calculateDate(node, startDate, Integer.parseInt(duration), intervalType);
			return calcDate;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	public Date calculateDate(RuleMethodsInterfaceImpl node, String startDate, String duration, String intervalType) {
		Date calcDate = null;
		try {
			// Sysdate is passed on as text so the string overload resolves it to the current date;
			// any other text is converted here first.
			if ("Sysdate".equals(startDate)) {
				calcDate = calculateDate(node, startDate, Integer.parseInt(duration), intervalType);
			} else {
				Date convertedStartDate = convertDateStrAsDate(node, startDate);
				calcDate = calculateDate(node, convertedStartDate, Integer.parseInt(duration), intervalType);
			}
			return calcDate;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	public String SubstringLeft(RuleMethodsInterfaceImpl node, String string, int number) {
		String subStringLeft;
		if (string != null) {
			int totalLength = string.length();
			// Example: "ABCDEF" with 3 gives "ABC". A count at or above the length returns the
			// whole string, and a negative count throws.
			if (totalLength < number) {
				subStringLeft = string;
			} else {
				subStringLeft = string.substring(0, number);
			}
			return subStringLeft;
		}
		return string;
	}

	public void removeBO(RuleMethodsInterfaceImpl node) {
		List associations = getSubAssociationsFromCache(node);
		for (Iterator iteratorA = associations.iterator(); iteratorA.hasNext();) {
			RuleInterface association = (RuleInterface) iteratorA.next();
			// Only selected price plan associations are touched. Their subordinate is deselected
			// and, when it has an item, that item gets the charge event action for
			// ComponentEventTP.R.
			if (association instanceof ApPricePlan || association instanceof NPCPricePlanNode) {
				if (association.getSelectedVal()) {
					RuleAuxMethodsInterface subordinate = (RuleAuxMethodsInterface) association.getSubordinateItemExt();
					if(isValidForRemoveRule(subordinate)){
						subordinate.setSelectedVal(false);
						if (subordinate.getItemVal() != null){
							subordinate.getItemVal().setActionTypeVal(subordinate.getItemVal().getComponentActionChargeEventHook(ComponentEventTP.R ));
						}
					}
				}
			}
		}
	}
	
	public void removeInstBO(RuleMethodsInterfaceImpl node, String listOfBO) {
		
		// listOfBO must not be null. A non-empty list removes at most one item, the first listed
		// CID found as a child, and then returns. Entries are not trimmed, so "A, B" looks up "
		// B".
		if(listOfBO.length()>0){
			String[] listOfBOs = listOfBO.split(",");
			for (String mBOCID : listOfBOs) {
				RuleAuxMethodsInterface child = getChildByName(node,mBOCID);
				if(null != child){
					child.removeItem();
					_log.debug("BO with CID " + mBOCID + " was removed.");
					return ;
				}
			}
		}else{
			// An empty list instead removes every child that is an instance billing offer.
			List<RuleAuxMethodsInterface> mAllChildrens = getAllChildrens(node);
			for (RuleAuxMethodsInterface child : mAllChildrens) {
				removeBillingOfferByProperty(child);
			}	
		}
		return;
	}
	
	public void removeBillingOfferByProperty(RuleAuxMethodsInterface child){
		
		PcCatalogItem catalogItem = child.getCatalogItem(); //get the catalog item
		// Only catalog items of type PP are examined. One is removed when its BillingOfferType
		// property is I, in any case, and the remove rule allows it.
		if(null!= catalogItem && catalogItem.getitemType().getCode().equalsIgnoreCase("PP")){ //check it's item type is PP
			List<PcDynBillProp> mdynBillList = catalogItem.getdynBillProps(); //get the list of dynamic billing properties
			for (PcDynBillProp prop : mdynBillList) {
				String mdynBOPropName = prop.getpropertyName();
				String mdynBOPropVal = prop.getValueVal();
				if (mdynBOPropName.equalsIgnoreCase("BillingOfferType") && mdynBOPropVal.equalsIgnoreCase("I") && isValidForRemoveRule(child)) { //check if it is billing offer type
					child.removeItem();
					_log.debug("BO with CID " + child.getCatalogItem().getCIdVal() + " was removed.");
				}
			}	
		}
	}
	
	public String getCalculateOfTwoValues(RuleMethodsInterfaceImpl node, int attributeValue, int incrementBy) {
		_log.debug("RulesImplementationImpl.getCalculateOfTwoValues:" + "attributeValue=" + attributeValue + "incrementBy=" + incrementBy);
		// int addition wraps on overflow: 2147483647 plus 1 gives "-2147483648".
		attributeValue = attributeValue + incrementBy; //increment the attribute value by an "incrementBy" number
		_log.debug("RulesImplementationImpl.getCalculateOfTwoValues:" + "result=" + attributeValue);
		return attributeValue+"";
	}
	
	public String getAcquisitionDate(RuleMethodsInterfaceImpl iNode){
		
		ApTechImpl mainItem = getMainItemForRuleExp(iNode);
		String customerId = mainItem.getCustomerIdVal();
		MlCustomerPHDImpl customerInfo = (MlCustomerPHDImpl)(Object)MlCustomerPHDImpl.find(customerId);
		_log.debug("RulesImplementationImpl.getAcquisitionDate" + customerInfo.getacquisitionDateVal()); //for debugging
		if (customerInfo.getacquisitionDateVal() != null) {
			// The value is returned in its string concatenation form.
			return ""+customerInfo.getacquisitionDateVal();
		} else {
			return "";
		}
		
	}
	
	public boolean checkName(RuleMethodsInterfaceImpl node, String attribute) {
		_log.debug("RulesImplementationImpl.checkName:" + "attribute=" + attribute);
		boolean isValid = true;
		//if null or empty or shorter than 4 - return true.
		if(StringUtil.isEmptyOrNull(attribute) || attribute.length() < 4){
			_log.debug("RulesImplementationImpl.return:" + "true");
			return true;
		}
		// "ABCD" and "ABCDE" are valid and "AbCD" and "ABCDe" are not; "A1CD" is valid since its
		// second character is neither case.
		char[] charArray = attribute.toCharArray(); //create charArray from argument
		//If the first, third and fourth characters are upper case - go on.
		if( Character.isUpperCase(charArray[0]) && Character.isUpperCase(charArray[2]) &&
				Character.isUpperCase(charArray[3])){
			//If the second character is lower case, OR it is upper case and any character from the fifth onwards is lower case - return false (invalid)
			if(Character.isLowerCase(charArray[1])){
				isValid = false;
			}
			else if(Character.isUpperCase(charArray[1])){
				for(int i=4; i<charArray.length; i++){
					if(Character.isLowerCase(charArray[i])){
						isValid = false;
						break;
					}
				}
			}
		}
		_log.debug("RulesImplementationImpl.return:" + "isValid="+isValid);
		return isValid;
	}

public RuleAuxMethodsInterfaceImpl getPrevComponentVersion(RuleMethodsInterfaceImpl iNode)
{
	_log.debug("RulesImplementationImpl.getPrevComponentVersion");
	ApVersion ver = null;
	// A component that is itself an ApTechImpl gives its own previous version.
	if(iNode instanceof ApTechImpl)
		ver = ((ApVersion)iNode).getPreviousVersion();
	else {	
	ApItem currentItem = iNode.getItemVal() ;
	ApVersion apItemTemp = null;
	if (currentItem == null)
		return null;
	// If the order action holds an item version with the same AP id, the previous version of the
	// current item is returned at once.
	OmOrderAction oa = OmOrderUnit.getOrderActionByUnitId(iNode.getOrderActionId());
	if(oa != null) {
	ListSet apVersions = oa.getAP_VERSIONsVal();
		for(Iterator it = apVersions.iterator();it.hasNext();){
			apItemTemp = (ApVersion)it.next();
			if(apItemTemp.isItem() && apItemTemp.getAPIdVal().equals(currentItem.getAPIdVal())){
				ver = currentItem.getPreviousVersion();
				return ((RuleAuxMethodsInterfaceImpl)ver);
			}
		}
	}
	// Otherwise a changed node gives its current item and an unchanged one its previous version. A
	// node reaching here must be an NPCNode or the cast fails.
	if(((NPCNode)iNode).isChanged())
		ver = currentItem; 
	else
	ver =  currentItem.getPreviousVersion();
	}
	return ((RuleAuxMethodsInterfaceImpl)ver); 
}

public String getAccountTypeAtAddress(RuleMethodsInterfaceImpl iNode, String addressID) {
	String mPrime = "Prime";
	String mDependant = "Dependant";
	ApItem item = iNode.getItemVal();
	try {
		List allAddressApItem = ApControllerImpl.getOrderedOrAssignedProductsByAddress(item.getInstallationAddressIdVal(), null, item.getServiceTypeVal());
		
		ArrayList<ApItem> tvsNotSameCustomer = new ArrayList<ApItem>();
		ArrayList<ApItem> tvsOfCurrentCustomer = new ArrayList<ApItem>();
		
		if (allAddressApItem == null || allAddressApItem.isEmpty()) {
			_log.debug("getAccountTypeAtAddress: there are no TVs at address");
			return mPrime;
		}
		
		Iterator itemInAddressIterator = allAddressApItem.iterator();
		while (itemInAddressIterator.hasNext()) {	
			Object itemInAddress = itemInAddressIterator.next();
			DynServiceTypeTP.DynServiceType serviceType = ((ApItem)itemInAddress).getserviceType();
			// The status tested is the current item's, not the address product's, so when the
			// current item is not in status AC no TV is counted and Prime is returned.
			if (serviceType != null) {
				//check whether the product at the address is a TV product and the current item is active
				if ((itemInAddress instanceof ApTech) && "TV".equals(serviceType.getCode()) && (item.getItemStatusVal() == APStatusTP.AC)) {
					if (((ApItem)itemInAddress).getCustomerIdVal().equals(item.getCustomerIdVal())) {
						tvsOfCurrentCustomer.add((ApItem)itemInAddress);
						_log.debug("getAccountTypeAtAddress: Same customer has already got anoher TV");
					}
					else {
						tvsNotSameCustomer.add((ApItem)itemInAddress);
						_log.debug("getAccountTypeAtAddress: Not the same customer");
					}
				}
			}
		}
		
		// Prime when no other customer has a TV here and Dependant when only others do; when both
		// do, the current customer's first TV supplies the answer through TV_Account_Type.
		if (Utils.isNullOrEmpty(tvsNotSameCustomer)) {
			if (tvsOfCurrentCustomer.isEmpty()) {
				_log.debug("getAccountTypeAtAddress: nothing exists yet - returning Prime");
				return mPrime;
			}
			else {    //only the current customer has TVs at the address
					_log.debug("no other user - returning Prime");
					return mPrime;
			}
		}
		else if (tvsOfCurrentCustomer.isEmpty()) { //only other customers have TVs at the address
			_log.debug("getAccountTypeAtAddress: only other user - returning Dependant");
			return mDependant;
		}
		else {
			//here: both are not empty.
			String valueOfTVAccountType = tvsOfCurrentCustomer.get(0).getAttribute("TV_Account_Type");
			_log.debug("getAccountTypeAtAddress: There is already attribute " + valueOfTVAccountType + " for the current user");
			return valueOfTVAccountType;
		}
	}
	catch (Exception e) {
		_log.error("getAccountTypeAtAddress: Exception: " + e.getMessage());
		IlMessage msg = new IlMessage(3009, e, true);	
		IlSession.getSession().getMessageStack().push(msg);
		return "";	
	}
}

public RuleAuxMethodsInterfaceImpl getCrossedOA(RuleMethodsInterfaceImpl node, String orderActionCode){
	if ((null != orderActionCode) && (orderActionCode.equals("CM") || orderActionCode.equals("PV"))) { //only "CM" or "PV" are supported
		try {
			ApItem currentApItem=null;
			ApTechImpl apItem=null;
			String currentCid=null, cid=null;
			OmOrderAction oa; OmOrderActionImpl orderActionImpl;
			
			orderActionImpl = (OmOrderActionImpl)node.getItemVal().getOrderActionVal(); 
			if (orderActionImpl == null) {
				_log.info("getCrossedOA: OA for order is null");  return null;
			}
			currentApItem = orderActionImpl.getAPITEM_RELVal();
			currentCid = currentApItem.getCatalogItem().getCIdVal();
			
			OmOrder order = orderActionImpl.getorder();
			if (order != null) {
				// Every order action of the same order is scanned, the current one included. The
				// first whose item has the same catalog id and whose order type code equals the
				// requested code is returned.
				ListSet orderActions = OmOrderAction.getOrderActionByOrderId(order.getOrderUnitIdVal());
				for (Iterator it = orderActions.iterator(); it.hasNext();) {
					oa = (OmOrderAction)it.next();
					orderActionImpl = (OmOrderActionImpl)oa;
					apItem = (ApTechImpl)orderActionImpl.getAPITEM_RELVal();
					cid = apItem.getCatalogItem().getCIdVal();
					if ((cid != null) && (cid.equals(currentCid))) {
						if (orderActionCode.equals(orderActionImpl.getorderTypeName().getCode())) {
							return apItem;
						}
					}
					
				}
			}//order != null
			else _log.info("getCrossedOA: order is null");
			
		} catch (Exception e) {
			// A failure is reported as message 3009 and the method falls through to return null.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			_log.error("Exception caught " + msg);
		}

	}
	else _log.info("orderActionCode is: " + orderActionCode + " should have been either CM or PR");
	return null;
}


}
