package mellano.oms.cust.apcore.rule_services.rules;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.UniqueList;
import mellano.ofc.process.Activity;
import mellano.oms.affiliate.npc.NPCComponentNodeAffiliate;
import mellano.oms.ahi.Base;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ComponentEventTP;
import mellano.oms.infra.domains.PricePlanLevelTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.Address;
import mellano.oms.pc.PcCategory;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class RulesImplementationImpl 
       extends RulesImplementationPHD {

	private static Log _log = LogManagerFactory.get().find(RulesImplementation.class);
	
	public int countAllCustomersProductsInServiceAddress(RuleMethodsInterfaceImpl node,
			
			String serviceTypeCode) {
		
		int count=0;
		ApItem mainItem=this.getMainItemForRuleExp(node);
		if(mainItem!=null){
			DynServiceTypeTP.DynServiceType serviceType=
					(DynServiceTypeTP.DynServiceType)DynServiceTypeTP.def.findByCode(serviceTypeCode);
			List apItems=
				ApControllerImpl.getAssignProductsByAddress(mainItem.getInstallationAddressIdVal(), null, serviceType);
			
			if(apItems!=null){
				Iterator it=apItems.iterator();
				while(it.hasNext()){
					ApItem apItem=(ApItem)it.next();
					if(serviceTypeCode.equals(apItem.getServiceTypeVal().getCode()))
						count++;
				}
			}
			
			
		}
		
		
		return count;
	}
	
	
	
	public int countGLBOs(RuleMethodsInterfaceImpl node)
	{
		int count=0;
		ApTechImpl apItem= getMainItemForRuleExp(node);
		ListSet listOfPP= (ListSet)apItem.getAllPricePlans(null);
		for (Iterator it =listOfPP.iterator();it.hasNext(); ){
			ApPricePlan app=(ApPricePlan)it.next();
			PricePlanLevelTP.PricePlanLevel levelVal=app.getPricePlanLevelVal();
			EncodedStringType type=levelVal.getType();
			if("G".equals(type.toString())){
				count++;
			}
		}
		return count;
	}

	
	
	public boolean isOrderActionOverlapMove(RuleMethodsInterfaceImpl iNode) {
		OmOrderAction cmOA = null;
		OmOrderAction pvOA = null;

		OmOrderActionImpl orderAction = (OmOrderActionImpl)iNode.getItemVal().getMainItemVal().getOrderActionVal();
		if (orderAction == null)
			return false;

		// Given either the PV or the CM action of a move, the other side is reached through
		// Service_Move. The result is true only when the CM required date is strictly after the PV
		// one. Any other order type gives false.
		if (orderAction.getOrderTypeNameVal() == ActionTypeTP.PV) {

			cmOA = ((ApItem) orderAction.getAPITEM_RELVal().getService_Move().getFromItem(null)).getOrderActionVal();
			pvOA = orderAction.getAPITEM_RELVal().getOrderActionVal();

		} else if (orderAction.getOrderTypeNameVal() == ActionTypeTP.CM) {
			pvOA = ((ApItem) orderAction.getAPITEM_RELVal().getService_Move().getMovedToItemVal()).getOrderActionVal();
			cmOA = orderAction.getAPITEM_RELVal().getOrderActionVal();
		} else
			return false;

		return cmOA.getserviceRequiredDate().after(pvOA.getserviceRequiredDate());

	}

	public boolean hasComponentInConfiguration(RuleMethodsInterfaceImpl iNode, String compName){
		// Any exception while walking the configuration is logged and gives false. Captions must
		// match exactly.
		try {

			NPCNode mainNode = ((NPCNode)iNode).getMainNode();
			List<RuleAuxMethodsInterface> allchildren= getAllChildrens((RuleAuxMethodsInterface)mainNode);
			for(RuleAuxMethodsInterface comp:allchildren){
				if(comp.getCatalogItem().getcaption().equals(compName))
					return true;
			}
		} catch (Exception e) {
			if (_log.canLogError())
				_log.error("Exception caught ", e);
		}
		return false;
	}
	
	// Searches the item and its active components recursively for one with the given caption.
	private ApItem getItemNode(ApItem item, String compName){
		// The search is depth-first. The item itself is checked before its components, only active
		// (AC) components are followed, and the first match wins.
		if(item!=null && compName!=null){
			if(item.getCatalogItem().getCaptionVal().equals(compName))
				return item;
			ListSet allCompInCurrOA=item.getAllComponents(APStatusTP.AC);
			if(allCompInCurrOA!=null){
				for(Iterator itr=allCompInCurrOA.iterator();itr.hasNext();){
					ApItem found=getItemNode((ApItem)itr.next(), compName);
					if(found!=null)
						return found;
				}
			}
		}
		return null;
	}
	
	public String getCeasedEquipmentComponent(RuleMethodsInterfaceImpl iNode){
		ApItem apItem=this.getMainItemForRuleExp(iNode);
		ApItem creditComponent=EquipmentHelper.getReturnedEquipment(apItem);
		// "" means no returned equipment was found.
		if(creditComponent==null)
			return "";
		else
			return creditComponent.getCATALOG_ITEM().getCaptionVal();
		
	}
	
	public boolean equipmentIsBeingRemoved(RuleMethodsInterfaceImpl iNode){
		List<ApItem> equipments=EquipmentHelper.getEquipmentsByStatus(this.getMainItemForRuleExp(iNode), APStatusTP.CE);
		if(equipments!=null && !equipments.isEmpty())
			return true;
		else
		    return false;
	}

	
	public String getEquipmentAttribute(RuleMethodsInterfaceImpl iNode,String attrName){
		String atrVal="";
		// A null status takes equipment of any status. The attribute comes from the first one, and
		// "" is returned when there is none.
		List<ApItem> equipments=EquipmentHelper.getEquipmentsByStatus(this.getMainItemForRuleExp(iNode),null);
		if(equipments!=null && !equipments.isEmpty())
			return equipments.get(0).getAttribute(attrName);
		else
			return atrVal;
	}
	
	public ApTechImpl getRemovedEquipment(RuleMethodsInterfaceImpl iNode){
		// Only NPCComponentNodeAffiliate entries are checked. The first matching item that is not
		// new is returned, and the result is null when the child node is absent or nothing
		// matches.
		NPCComponentNode equpSim=(NPCComponentNode)((NPCComponentNodeImpl)iNode).getMainNode().getChildByName("201543");
		if(equpSim!=null){
			List removeCompList=equpSim.getRemovedChildren();
			for(Object itr:removeCompList){
				if(itr instanceof NPCComponentNodeAffiliate){
					ApTechImpl equipment=(ApTechImpl)((NPCComponentNodeAffiliate)itr).getItemVal();
					if(equipment.getCatalogItem().getcId().equals("201573") && !equipment.isNewItem())
					{
						return equipment;
					}
				}
			}
		}
		
		
		return null;
	}
	
	public List<RuleAuxMethodsInterface> getCrossProductsByCaption(String aCaption) {
		HashSet<RuleAuxMethodsInterface> orderedProductSet = getCrossProducts();
		
		// null, not an empty list, is returned for an empty cart. Callers must check for null.
		if((orderedProductSet==null)||(orderedProductSet.isEmpty())){
			_log.debug("No products was retrive from Shopping Cart.");
			return null;
		}

		List<RuleAuxMethodsInterface> currentOrderedProductList = new ArrayList<RuleAuxMethodsInterface>();
		for (RuleAuxMethodsInterface product : orderedProductSet) {
			if ( product.getRootRelationVal().getCHILD().getcaption().equals(aCaption)) {
				currentOrderedProductList.add(product);
				_log.debug("This product was matched: " + product.getRootRelationVal().getCHILD().getcaption());	
			}
		}
		return currentOrderedProductList;
	}
	
	public List<RuleAuxMethodsInterface> getCrossProductsByAttrVal(String attrName, String attrValue, String productCode){
		HashSet<RuleAuxMethodsInterface> orderedProductSet = getCrossProducts();
		if((orderedProductSet==null)||(orderedProductSet.isEmpty())){
			_log.debug("No products was retrive from Shopping Cart.");
			return null;
		}

		List<RuleAuxMethodsInterface> currentOrderedProductList = new ArrayList<RuleAuxMethodsInterface>();
		for (RuleAuxMethodsInterface product : orderedProductSet) {
			// Both the service type and the attribute value must match.
			if ( getServiceType((RuleMethodsInterfaceImpl)product).equals(productCode)&&product.getAttribute(attrName).equals(attrValue)) {
				currentOrderedProductList.add(product);
				_log.debug("This product was matched. " + "AttrName: " + attrName + "AttrVal: "+ product.getAttribute(attrName));	
			}
		}
		return currentOrderedProductList;
		
	}
	

	public int countCustomerProductsByNameForSOAP(RuleAuxMethodsInterface node, String sCode, boolean includeOrdered) {
		int amountOfProducts = 0;
		// The caption is turned into a CID for the stored-product count, while cart products are
		// matched by caption. Example: 2 stored plus 1 in the cart gives 3.
		String thisProductCID = getCidPerCaptionFromDB(sCode, CatalogItemTypeTP.PR);

		amountOfProducts += countCustomerProductsByName(node, thisProductCID, includeOrdered);
		_log.info("Number of AP and Pending products: " + amountOfProducts);
		List<RuleAuxMethodsInterface> aList = getCrossProductsByCaption(sCode);
		if(aList!=null){
			amountOfProducts+=aList.size();
			_log.info("Number of products from Shopping Cart: " + aList.size());
		}
		

		return amountOfProducts;
	}

	public int countAllCustomerProducts(RuleMethodsInterfaceImpl node, String componentCode) {
		int count = 0;
		// Get all AP and pending products counters
		ApTechImpl mainItem = getMainItemForRuleExp(node);
		String customerId = mainItem.getCustomerIdVal();
		if(customerId==null){
			return count;
		}

		// Every cross product in the cart is added to this count, with no check against
		// componentCode. A null customer id gives 0.
		count = ApControllerImpl.getAllAssignedOrderedPendingProductsByCustomerID(customerId,componentCode);
		// Add to the counter the products from cross products in Shopping Cart.
		HashSet<RuleAuxMethodsInterface> orderedProductSet = getCrossProducts();
		if((orderedProductSet!=null)&&(!orderedProductSet.isEmpty())){
			count+=orderedProductSet.size();
			_log.debug("Number of products from Shopping cart: "+orderedProductSet.size());
			
			
		}
		return count;
	}

	public boolean isAssignedTierHighestTierServiceable(RuleMethodsInterfaceImpl node) {

		ApItem mainItem = getMainItemForRuleExp(node);
		String customerId = mainItem.getCustomerIdVal();
		DynServiceTypeTP.DynServiceType serviceType = mainItem.getServiceTypeVal();
		Address address = mainItem.getAddress();
		String iAddressId = address.getAddressIdVal();

		List assignedProductList = ApControllerImpl.getAssignProductsByAddress(iAddressId, customerId, serviceType);

		// No assigned products at the address means false. Otherwise the result is true if any of
		// them has the highest-tier caption.
		if (assignedProductList == null || assignedProductList.isEmpty()) {
			return false;
		}

		String highestTierComponentCode = getHighestTierPriority(node);
		
		for (Iterator it = assignedProductList.iterator(); it.hasNext();) {

			ApItem item = (ApItem) it.next();
			if (highestTierComponentCode.equals(item.getCatalogItem().getCaptionVal())) {

				return true;
			}
		}

		return false;
	}

	public int countCustomerProductsByName(RuleAuxMethodsInterface node, String sCode, boolean includeOrdered) {
		int count = 0;

		// This only delegates to the move variant, so both give the same count.
		count = countCustomerProductsByNameForMove(node, sCode, includeOrdered);
		_log.debug(">>+countCustomerProductsByName:count=" + count);
		return count;
	}

	public int countCustomerProductsByNameForMove(RuleAuxMethodsInterface node, String sCode, boolean includeOrdered) {
		// The string form of the count exists only for the rule-info record written in the finally
		// block. On an exception, message 3009 is pushed and 0 is returned, and the finally block
		// still runs and records "0". With no customer proxy the count stays 0.
		String returnValue = null;
		int countCustomerProductsByName = 0;
		try {

			CustomerProxyOsImpl customerProxy = null;

			customerProxy = (CustomerProxyOsImpl)node.getCustomerProxy();
			if (customerProxy != null)
				countCustomerProductsByName = customerProxy.countProductsByNameForMove(sCode, includeOrdered);

			returnValue = Utils.strCast(countCustomerProductsByName);

			_log.debug(">>+countCustomerProductsByNameForMove= "+ returnValue);

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			returnValue = Utils.strCast(0);
			return 0;
		} finally {
			if (isDisplayRuleMessages()) {
				List inpArg = new ArrayList();
				inpArg.add(node);
				inpArg.add(sCode);
				inpArg.add(Boolean.valueOf(includeOrdered));
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("countCustomerProductsByNameForMove",returnValue, inpArg);
			}

		}

		return countCustomerProductsByName;
	}

	private List<RuleAuxMethodsInterface> getCrossProductsByCtegory(String categoryName) {
		HashSet<RuleAuxMethodsInterface> orderedProductSet = getCrossProducts();

		List<RuleAuxMethodsInterface> currentOrderedProductList = new ArrayList<RuleAuxMethodsInterface>();
		// The break adds a product at most once, even when several of its parent's categories
		// match.
		for (RuleAuxMethodsInterface product : orderedProductSet) {
			List<PcCategory> categorise = product.getRootRelationVal().getPARENT().getPcCATEGORY_ListSetVal();
			for (PcCategory category : categorise) {
				if (category.getcategoryName().equals(categoryName)) {
					currentOrderedProductList.add(product);
					break;
				}
			}
		}
		return currentOrderedProductList;
	}


	public int countOffersByCategory(RuleMethodsInterfaceImpl node, String categoryName) {
		List<String> sameCategoryProducts = new UniqueList();

		Activity activity = IlSession.getSession().getActivityVal();
		String activityName = activity.getLogicalName();
		OmOrderImpl order = (OmOrderImpl)((Base)activity).getOrderAction().getorder();


		// When order actions have different addresses, the count is 0 during offer selection.
		// Otherwise the UniqueList counts each AP id once, even if it appears both in the cart and
		// in the query result. Example: cart ids A, B and query ids B, C give 3.
		if (!order.getIsAddressSameForAllOAsIndicatorVal() && activityName.equals("SelectOffersAndProducts"))
			return 0;

		String customerId = node.getCustomer().getCustomerId();

		ApItem apItem = ((Base)activity).getorderActionRef().getAPITEM_REL();
		String installationAddress = apItem.getinstallationAddressId();

		List<RuleAuxMethodsInterface> currentOrderedProductList = getCrossProductsByCtegory(categoryName);

		// Cart products are filtered by installation address only during address negotiation. In
		// every other activity, all cart products of the category count.
		if (activityName.equals("NegotiateInstallationAddressNegotiation")) {
			for (RuleAuxMethodsInterface product : currentOrderedProductList) {
				if (installationAddress.equals(product.getInstallationAddress().getAddressIdVal()))
					sameCategoryProducts.add(product.getItemVal().getAPIdVal());
			}

		} else {
			for (RuleAuxMethodsInterface product : currentOrderedProductList) {
				sameCategoryProducts.add(product.getItemVal().getAPIdVal());
			}
		}

		List<ApTechImpl> tmpList = ApControllerImpl.countAllAssignedOrderedAndPendingProductsByCategory(customerId, categoryName,
				installationAddress);

		if (tmpList != null) {
			for (ApTechImpl product : tmpList) {
				sameCategoryProducts.add(product.getAPIdVal());
			}
		}

		return sameCategoryProducts.size();

	}

	public RuleAuxMethodsInterface removeChildByNameRecursive(RuleAuxMethodsInterfaceImpl node, String iCaption) {
		Object returnValue = null;
		// returnValue is assigned just before returning so that the finally block records the
		// removed node. The method returns null when no child matches, when removal is not valid,
		// or when an exception was turned into message 3009.
		try {

			RuleAuxMethodsInterface retNode = getChildByNameRecursive(node, iCaption);
			if ((retNode != null)&&(this.isValidForRemoveRule(retNode))) {
				// The node is deselected first. Its item, if it has one, then takes the action
				// type that the remove-event hook gives.
				retNode.setSelectedVal(false);
				ApItem item = retNode.getItemVal();
				if (item != null)
					item.setActionTypeVal(item.getComponentActionChargeEventHook(ComponentEventTP.R));
				return returnValue = retNode;
			}

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} finally {
			if (isDisplayRuleMessages()) {
				List inpArg = new ArrayList();
				inpArg.add(node);
				inpArg.add(iCaption);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("removeChildByNameRecursive",	returnValue, inpArg);
			}

		}

		return null;

	}

	public void setHighestTierVisibleEnabled(RuleMethodsInterfaceImpl node) {
		List allTiers = ((NPCComponentNodeImpl) node).getAllChildrenByAttributeName("Priority");
		int maxTier = 0;
		if (Utils.isNullOrEmpty(allTiers)) {
			_log.info("No tiers were found on node CID = " + node.getCatalogItem().getcId() + ".");
		} else {
			String prevMaxTierCID = null;
			for (Iterator<NPCComponentNodeImpl> itrTiers = allTiers.iterator(); itrTiers.hasNext();) {

				NPCComponentNodeImpl tier = (NPCComponentNodeImpl) itrTiers.next();
				// The loop keeps a running maximum over non-mandatory tiers. A new maximum
				// disables the previous holder, and any tier that is not a new maximum is disabled
				// at once. Example: priorities 2, 5, 3 leave only the 5 tier enabled. With equal
				// priorities the first one stays enabled, because the test is strictly greater.
				// Mandatory tiers are never disabled and never set maxTier. A tier with priority 0
				// or below can never become the maximum. Every Priority value must parse as an
				// int, or Integer.parseInt throws NumberFormatException.
				int tierPriority = Integer.parseInt(tier.getAttribute("Priority"));
				if ((tierPriority > maxTier) && !tier.isMandatory()) {
					maxTier = tierPriority;
					if (prevMaxTierCID != null) {
						((NPCComponentNodeImpl) node).getChildByName(prevMaxTierCID).makeComponentDisabled();
					}
					prevMaxTierCID = tier.getCatalogItem().getcId();
				} else {
					if (!tier.isMandatory()) {
						tier.makeComponentDisabled();
					}
				}

			}

		}

		_log.info("The highest tier found for this customer: " + maxTier);

	}
	
	public Set<String> getCopyAttrSetForSE(){
		// A new set is built on every call, so changes a caller makes do not affect later calls.
		HashSet<String> attrSet=new HashSet<String>();
		attrSet.add("Serial_Number");
		attrSet.add("Data_MAC_Address");
		attrSet.add("Voice_MAC_Address");
		attrSet.add("Cable_MAC_Address");
		attrSet.add("Acquisition_Type");
		attrSet.add("Foreign_Manufacturer");
		attrSet.add("Foreign_Model");
		
		return attrSet;
	}
	
	public void replaceNodeWithNewAndCopyAttrs(RuleMethodsInterfaceImpl iNode,Set<String> copyAttrs){
		// The old node is deselected and its item removed before a child with the same CID is
		// added. The new node is then found again by that CID. With null or empty copyAttrs the
		// node is still replaced, but nothing is copied. Only keys present on the old node and
		// listed in copyAttrs are carried over.
		iNode.setSelectedVal(false);
		iNode.removeItem();
		iNode.getParentVal().addChildByName(iNode.getCatalogItem().getCIdVal());
		if(copyAttrs==null || copyAttrs.isEmpty())
			return;
		NPCComponentNodeImpl newNode=(NPCComponentNodeImpl)iNode.getParentVal().getChildByName(iNode.getCatalogItem().getCIdVal());
		Set<String> keys=((NPCComponentNodeImpl)iNode).getAttributesMap().keySet();
		for(String key:keys){
			if(copyAttrs.contains(key))
				newNode.copyAttribute(key, iNode.getAttribute(key));
		}
	}
	
	public String getOrderActionTypeConsideringParent(RuleAuxMethodsInterfaceImpl node) {
		RuleAuxMethodsInterfaceImpl mainNode = node.getMainItemForNode();
		OmOrderActionImpl orderAction = getOrderAction(mainNode);

		if (orderAction == null)
			return "";

		// Cancel takes precedence over amend, and both take precedence over the main node's
		// current type. The result is "" when there is no order action or no type.
		if (BooleanValTP._1 == orderAction.isCancel())
			return ActionTypeTPImpl.CA.getCode();
		if (BooleanValTP._1 == orderAction.isAmend())
			return ActionTypeTPImpl.AM.getCode();

		ActionTypeTP.ActionType actionType = mainNode.getCurrentOAType();
		return (actionType != null) ? actionType.getCode() : "";
	}
}
