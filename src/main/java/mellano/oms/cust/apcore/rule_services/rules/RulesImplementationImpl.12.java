package mellano.oms.cust.apcore.rule_services.rules;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.ListHolder;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.AttributeInstance;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RuleInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rule helpers that read and compare price plans, components and attribute values on the order
 * tree; most of them treat catalog items of type "PP" as price plans.
 */
public abstract class RulesImplementationImpl extends RulesImplementationPHD {
	
	private static Log _log = LogManagerFactory.get().find(
			RulesImplementation.class);
	
	public String getMvpnVirtualGroupID(MlCustomer customer){
		
		String mvpnVirtualGroupID = null;
		if(customer instanceof MlCustomerPHDImpl){
			mvpnVirtualGroupID = ((MlCustomerPHDImpl)customer).getMvpnVirtualGroupID();
		}
		
		return mvpnVirtualGroupID;
	}
	
	/**
	 * Builds one comma-separated string for attribute "PCRF_ID" (each entry as id-priority) or
	 * "BillingOffer_Expiration_Date" (one date per price plan). Any other attribute returns null,
	 * and if sorting fails the matching "NONE" default is returned.
	 */
	public String getConcatenatedAttributeValueAccordingToProperty(List subComponentList, String propertyName, String attribute){
		List<RuleAuxMethodsInterface> subPricePlanList = new ArrayList<RuleAuxMethodsInterface>();
		_log.debug("Enter RulesImplementationImpl.getConcatenatedAttributeValueAccordingToProperty()");		
		String concatenatedPCRFId = "NONE-NONE";
		String defaultPCRF = "NONE-NONE";
		String concatenatedBillingExpirationDate ="NONE";
		String defaultBillingExpirationDate = "NONE";
		RuleAuxMethodsInterface subComponent = null;
		
		for(Iterator subComponentIterator = subComponentList.iterator() ; subComponentIterator.hasNext(); ){
			subComponent = (RuleAuxMethodsInterface) subComponentIterator.next();
			if(null != subComponent){
				if("PP".equals(subComponent.getCatalogItem().getitemType().getCode())){
					subPricePlanList.add(subComponent);
				} else if("Base_Plan".equals(subComponent.getCatalogItem().getcaption())) {
					RuleAuxMethodsInterfaceImpl basePPComponent = null;
					// A "Base_Plan" component replaces the whole collected list with the active
					// price plans of its base plan, so price plans gathered before it are dropped.
					basePPComponent = EPCDependentServices.getInstance().retrieveBasePlanComponent((RuleAuxMethodsInterfaceImpl)subComponent);
					subPricePlanList = basePPComponent.getAllPricePlans(APStatusTP.AC);
				}
			}
		}
		
		ListHolder subComponentListHolder = new ListHolder(subPricePlanList);
		int dataType = 1;
		int counter = 0;
		if (_log.canLogInfo()) {
			_log.info("Enter RulesImplementationImpl.getConcatenatedAttributeValueAccordingToProperty()" + subComponentListHolder.value);
		}
		if(null != subComponentListHolder.value){
			// Entries are sorted by the propertyName dynamic property before they are joined, so
			// the output order follows that property and not the input order.
			if(ErrorCode.successCN == ActivityServicesImpl.sortSubComponentList(subComponentListHolder, dataType, propertyName)){
					subComponentList =  subComponentListHolder.value;
				//sorting subComponentLIst according to priority. 
				if("PCRF_ID".equals(attribute)){
					for(Iterator subComponentIterator1 = subComponentList.iterator() ; subComponentIterator1.hasNext() ;){
						subComponent = (RuleAuxMethodsInterface)  subComponentIterator1.next();
						if (_log.canLogInfo()) {
							_log.info("Enter RulesImplementationImpl.getConcatenatedAttributeValueAccordingToProperty()" + subComponent.getCatalogItem().getCIdVal());
						}
						if(subComponent!= null ){
							if("PP".equals(subComponent.getCatalogItem().getitemType().getCode())){
									PcCatalogItem subCompCatalog = subComponent.getCatalogItem();
									// A missing id or priority becomes "NONE", so each entry
									// always has the id-priority shape.
									String pcrfID = getInstanceImpl().getDynamicPropertyValue(subCompCatalog, attribute);
									if(StringUtil.isEmptyOrNull(pcrfID)){
										pcrfID = "NONE";
									}
									String pcrfPriority = getInstanceImpl().getDynamicPropertyValue(subCompCatalog, propertyName);
									if(StringUtil.isEmptyOrNull(pcrfPriority)){
										pcrfPriority = "NONE";
									}
									if(StringUtil.isEmptyOrNull(concatenatedPCRFId) && counter == 0){
										concatenatedPCRFId = pcrfID + "-" + pcrfPriority;
									}else{
										concatenatedPCRFId = concatenatedPCRFId.concat(",").concat(pcrfID).concat("-").concat(pcrfPriority);
									}
								}
						}
						counter++;
					}
					if(StringUtil.isEmptyOrNull(concatenatedPCRFId)){
						
						concatenatedPCRFId = "NONE-NONE";
					}
					_log.error("The value of the concatenated PCRF ID : " + concatenatedPCRFId);
					return concatenatedPCRFId;
				} else if("BillingOffer_Expiration_Date".equals(attribute)){
					for(Iterator subComponentIterator2 = subComponentList.iterator() ; subComponentIterator2.hasNext() ;){
						subComponent = (RuleAuxMethodsInterface) subComponentIterator2.next();
						if(subComponent!= null && "PP".equals(subComponent.getCatalogItem().getitemType().getCode())){
							// Null means no date could be computed, and it is written as "NONE" so
							// every price plan keeps its place in the list.
							String billingExpirationDate = setBillingOfferExpirationDate(subComponent);
							if(null == billingExpirationDate){
								billingExpirationDate = "NONE";
							}
							if(StringUtil.isEmptyOrNull(concatenatedBillingExpirationDate) && counter == 0){
								concatenatedBillingExpirationDate = billingExpirationDate;
							}else{
								concatenatedBillingExpirationDate = concatenatedBillingExpirationDate + "," +billingExpirationDate;
							}
						}
						counter++;						
					}
					if(StringUtil.isEmptyOrNull(concatenatedBillingExpirationDate))
					{
						concatenatedBillingExpirationDate = "NONE";
					}
					return concatenatedBillingExpirationDate;
				}
			}
		} 
			if("PCRF_ID".equals(attribute)){
				return defaultPCRF;
			}else if("BillingOffer_Expiration_Date".equals(attribute)){
				return defaultBillingExpirationDate;
			}
		return null;
	}
	
	
	/**
	 * True when at least two price plans share the same non-null value of propertyName; for values
	 * A, B, A the second A returns true. Null values are stored but never count as a duplicate.
	 */
	public boolean isBOAddedWithSameProperty(List subComponentList, String propertyName) {
		boolean isBOAddedWithSameProperty = false;
		String dynPropValue = null; 
		Map<String,String> attributeValueMap = new HashMap<String,String>();
		for (Iterator subComponentIterator = subComponentList.iterator(); subComponentIterator.hasNext();) {
			RuleAuxMethodsInterface subComponent = (RuleAuxMethodsInterface) subComponentIterator.next();
			if (subComponent != null && "PP".equals(subComponent.getCatalogItem().getitemType().getCode())) {
				PcCatalogItem subCompCatalog = subComponent.getCatalogItem();
				dynPropValue = getInstanceImpl().getDynamicPropertyValue(subCompCatalog,propertyName);
				if (null!= dynPropValue && attributeValueMap.containsKey(dynPropValue)){
				isBOAddedWithSameProperty = true;
				} else 	{
					attributeValueMap.put(dynPropValue, null);
				}
			}
		}
		return isBOAddedWithSameProperty;
	}
	
	/**
	 * Returns the promotion end date as day/month/four-digit year, or null unless the catalog item
	 * is a promoted price plan whose end date is calculated with success. The catalog item is cast
	 * to PcPricePlan, so callers pass only "PP" items.
	 */
	public String setBillingOfferExpirationDate(RuleAuxMethodsInterface subComponent){
		DateHolder ppExpDateH = new DateHolder();
		OmOrderActionImpl orderAction = null;
		ErrorCode errorCode = ErrorCode.errorCN;
		String billingExpirationDate = null;
		orderAction = getOrderAction((RuleAuxMethodsInterfaceImpl) ((RuleAuxMethodsInterfaceImpl) subComponent.getParentVal()) );
		PcPricePlan pricePlan = (PcPricePlan) subComponent.getCatalogItem();
		if(pricePlan.getisPromote()){
			if(subComponent instanceof ApPricePlan){
				errorCode = ActivityServicesImpl.calculatePromotionPPEndDate((ApPricePlan) subComponent, ppExpDateH, orderAction); 
			}else if (subComponent instanceof NPCPricePlanNodeImpl){
				errorCode = ActivityServicesImpl.calculatePromotionPPEndDate((NPCPricePlanNodeImpl) subComponent, ppExpDateH, orderAction); 
			}
		}
		if(ErrorCode.successCN != errorCode){
			billingExpirationDate = null;
		}else{
			// A new formatter is built on each call because SimpleDateFormat instances must not be
			// shared between threads.
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
	        Date ppExpDate = ppExpDateH.value;
	        if(null != ppExpDate){
	        billingExpirationDate = formatter.format(ppExpDate);
	        }
	    }
		return billingExpirationDate;
	}
	
	/**
	 * Returns the first constant child, or selected child that is not temporary, whose caption or
	 * id matches iCaption, and caches it against the node. On any exception it pushes message 3009
	 * onto the session stack and returns null.
	 */
	public RuleAuxMethodsInterface getChildByName(RuleAuxMethodsInterface node, String iCaption) {
		Object returnValue = null;
		try {
			RuleAuxMethodsInterface subNode = null;
			PcCatalogItem catalogItem = null;
			boolean captionOrCIdChecked = false;
			ListSet associations = node.getSubAssociationsForRules();
			for (Iterator associationIterator = associations.iterator(); associationIterator.hasNext();) {
				subNode = (RuleAuxMethodsInterface) ((RuleInterface) associationIterator.next()).getSubordinateItemExt();
				if (subNode == null)
					continue;
				if (subNode.isConstant() || (subNode.getSelectedVal() && !subNode.isTemporaryComponent())) {
					catalogItem = subNode.getCatalogItem();
					if (catalogItem != null)
						captionOrCIdChecked = isCaptionOrCIdChecked(catalogItem, iCaption);
					else
						continue;
					if (captionOrCIdChecked) {
						returnValue = subNode;
						updateCache(node, subNode);
						return subNode;
					}
				}
			}
			return null;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		} finally {
			// The result is recorded even for the exception path; returnValue stays null unless a
			// match was found.
			if (RulesImplementation.isDisplayRuleMessages()) {
				List inpArg = new ArrayList();
				inpArg.add(node);
				inpArg.add(iCaption);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getChildByName", returnValue, inpArg);
			}
		}
	}
	
	
	/**
	 * Removes every price plan that has a dynamic billing property named propertyName with value
	 * attributeValue. Both arguments are dereferenced, so neither may be null.
	 */
	public void removeAllBOsWithDynamicValue(List subComponentList, String propertyName, String attributeValue) {
		for (Iterator itrComp = subComponentList.iterator(); itrComp.hasNext();) {
			RuleAuxMethodsInterface subComp = (RuleAuxMethodsInterface) itrComp.next();
			if (subComp != null && "PP".equals(subComp.getCatalogItem().getitemType().getCode())) {
			List<PcDynBillProp> dynamicBillProperty = subComp.getCatalogItem().getDynBillPropsVal(); 
			for (Iterator itrDynProp = dynamicBillProperty.iterator(); itrDynProp.hasNext();) {
				PcDynBillProp dynPropertyName = (PcDynBillProp) itrDynProp.next();
				if (propertyName.equals(dynPropertyName.getPropertyNameVal()) && attributeValue.equals(dynPropertyName.getValueVal())) {
					subComp.removeItem();
				}
			} 
		}
		}

	}

	/**
	 * Counts matching dynamic properties, not price plans: a price plan that carries two matching
	 * properties adds 2.
	 */
	public int countBOByDynamicProp(List subComponentList, String propertyName, String attributeValue) {
		int counter = 0;
		for (Iterator itrComp = subComponentList.iterator(); itrComp.hasNext();) {
			RuleAuxMethodsInterface subComp = (RuleAuxMethodsInterface) itrComp.next();
			if (subComp != null && "PP".equals(subComp.getCatalogItem().getitemType().getCode())) {
			List<PcDynBillProp> dynamicBillProperty = subComp.getCatalogItem().getDynBillPropsVal(); 
			for (Iterator itrDynProp = dynamicBillProperty.iterator(); itrDynProp.hasNext();) {
				PcDynBillProp dynPropertyName = (PcDynBillProp) itrDynProp.next();
				if (propertyName.equals(dynPropertyName.getPropertyNameVal()) && attributeValue.equals(dynPropertyName.getValueVal())){
					counter++;
				}
			} 
		}
		}

		return counter;
	}

	/**
	 * Takes the first child in getAllChildrens order whose caption equals the argument exactly and
	 * with case; only the caption is compared, not the id. Returns null when nothing matches.
	 */
	public RuleAuxMethodsInterface findChildByCaptionRecursivelyOnNode(RuleAuxMethodsInterface node, String caption) {
		_log.debug("findChildByCaptionRecursivelyOnNode - Start");
		
		RuleAuxMethodsInterface childByCaptionOnNode = null;

		List<RuleAuxMethodsInterface> allChildren = ((RuleAuxMethodsInterfaceImpl)node).getAllChildrens();

		for(RuleAuxMethodsInterface child: allChildren) {
			
			PcCatalogItem catalogItem = child.getCatalogItem();
			
			if(null == catalogItem) {
				continue;
			}
			
			boolean captionOrCIdChecked = catalogItem.getCaptionVal().equals(caption);
			
			if(captionOrCIdChecked) {
				childByCaptionOnNode = child;
				
				_log.debug("findChildByCaptionRecursivelyOnNode - Item found for : " + caption);
				
				break;
			}
		}
		
		_log.debug("findChildByCaptionRecursivelyOnNode - End");
		return childByCaptionOnNode;
	}
	
	
	/**
	 * Finds a removed sibling with the same catalog id, taken to be the component this one
	 * replaces, and returns its value of iAttributeName. Returns null when there is no such
	 * sibling or it has no value.
	 */
	public String getPrevAttrValForReplaceComp(RuleMethodsInterfaceImpl iNode, String iAttributeName) {
	    String previousAttrValue = null;
        String currentCatalogID = ((NPCComponentNodeImpl)iNode).getCatalogID();
        NPCComponentNodeImpl removedComp = null;
        try {     
            List<NPCNode> removedChildrenOfParent = ((NPCComponentNodeImpl)iNode).getParent().getRemovedChildren();
            if(null != removedChildrenOfParent && removedChildrenOfParent.size()>0){
            for(NPCNode comp : removedChildrenOfParent){
                if(currentCatalogID.equals(comp.getCatalogItem().getcId())){
                    removedComp = (NPCComponentNodeImpl)comp;
                    break;
                }                       
            }
            }
            if (removedComp != null) {
                previousAttrValue = removedComp.getAttribute(iAttributeName);
                if (previousAttrValue == null && _log.canLogInfo())
                    _log.info("Value has not been assigned in a previous order action");
            } else if (_log.canLogInfo())
                _log.info("Equipment not replaced");
            return previousAttrValue;
        }finally{
            if(RulesImplementation.isDisplayRuleMessages()){
                List inpArg = new ArrayList();
                inpArg.add(iNode);
                inpArg.add(iAttributeName);
             RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isEquipmentPriceDiffAlreadyCalculated",previousAttrValue,inpArg);            
            }
        }
    }
	
	/**
	 * Counts cross products in the current order whose offer id equals offerCID; each cross
	 * product must be an NPCMainNode.
	 */
	public int countOffersByIDInCurrentOrder(RuleAuxMethodsInterface node, String offerCID) {
		
		int countOffers = 0;
		
		HashSet<RuleAuxMethodsInterface> crossProducts = getCrossProducts();

		if(Utils.isNotEmpty(crossProducts)) {

			for(RuleAuxMethodsInterface crossProduct: crossProducts) {
				String crossProductCID = ((NPCMainNode)crossProduct).getOfferNode().getPcOffer().getCIdVal();
				if(crossProductCID.equals(offerCID)) {
					countOffers++;
				}
			}
		}
		
		return countOffers;
	}	
	
	/**
	 * Looks for a repeated value of iAttributeName across all matching component children. One
	 * holder is shared across components, so a value on one component matched by a value on
	 * another also counts.
	 */
	public boolean hasDuplicateValues(RuleAuxMethodsInterface node, String iServiceTypeList, String iAttributeName) {
		boolean hasDuplicateValues = false;
		ListHolder attributeValuesHolder = null;

		if(Utils.isNullOrEmpty(iAttributeName)) {
			return hasDuplicateValues;
		}
		
		attributeValuesHolder = new ListHolder();
		
		List<RuleAuxMethodsInterface> allSubcomponents = ((RuleAuxMethodsInterfaceImpl)node).getAllChildrens();
		for(RuleAuxMethodsInterface childNode: allSubcomponents) {
			if(!isComponentNode(childNode)) {
				continue;
			}
			if(isServiceTypeMatching(iServiceTypeList, childNode)) {

				hasDuplicateValues = hasDuplicateValuesOnCurrentNode(childNode, attributeValuesHolder, iAttributeName);
				
				if(hasDuplicateValues) {
					break;
				}
			}
		}
		
		return hasDuplicateValues;
	}
	
	public boolean hasDuplicateValuesOnCurrentNode(RuleAuxMethodsInterface childNode, ListHolder attributeValuesHolder, String iAttributeName) {
		boolean hasDuplicateValues = false;
		List<String> values;

		values = attributeValuesHolder.value;
		
		List<AttributeInstance> attributesList = ((RuleAuxMethodsInterfaceImpl)childNode).getAttributes();		
		
		for(AttributeInstance attribute: attributesList) {
			String attrValue = null;
			// Attribute names are matched by prefix, so "X" also takes "X1" and "X2".
			if(!attribute.getPcItemProperty().getPropertyName().startsWith(iAttributeName)) {
				continue;
			}

			attrValue = attribute.getSelectedValue();
			
			// Values are compared ignoring case, and empty values are added to the list but never
			// flagged as duplicates.
			if(!Utils.isNullOrEmpty(attrValue) && UtilsImpl.getInstance().isValuePartOfListIgnoringCase(values, attrValue)) {
				hasDuplicateValues = true;
				break;
			}else {
				values.add(attrValue);
			}
		}
		
		attributeValuesHolder.value = values;
		return hasDuplicateValues;
	}

	public boolean isComponentNode(RuleAuxMethodsInterface childNode) {
		return (null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.CO);
	}
	
	public boolean isServiceTypeMatching(String captionToCheck, RuleAuxMethodsInterface childNode) {
		// A plain substring test on the whole list string, not a split on separators.
		return captionToCheck.contains(getServiceType((RuleMethodsInterfaceImpl)childNode));
	}

	/**
	 * False when no provisioning parameter is defined for the present/absent combination of the
	 * configured service types.
	 */
	public boolean doesExistServiceTypeCombination(RuleAuxMethodsInterface mainNode) {
		
		boolean doesExistServiceTypeCombination = true;
		String planType = ((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getPODynProp("Plan Type");
		String servicesToBeValidated;
		// The BAFI plan type reads its service list from its own config key.
		if(Utils.isNotEmpty(planType) && planType.equals(AbsHybridTypeTP.BAFI.getCode())){
		
		servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidatedBAFI");
		}else{
		servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidated");
		 }
		HashMap<String, Object> serviceType = createMapForComponents(servicesToBeValidated, mainNode);
		String provParameterValue = getProvisioningParameterValue(serviceType, mainNode);
		if(UtilsImpl.getInstance().isNullObject(provParameterValue)) {
			doesExistServiceTypeCombination = false;
		}
		return doesExistServiceTypeCombination;
	}

	public void populateProvParams(RuleAuxMethodsInterface mainNode) {

		String planType = ((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getPODynProp("Plan Type");
		String servicesToBeValidated;
		if(Utils.isNotEmpty(planType) && planType.equals(AbsHybridTypeTP.BAFI.getCode())){
		
		servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidatedBAFI");
		}else{
		servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidated");
		 }
		HashMap<String, Object> serviceType = createMapForComponents(servicesToBeValidated, mainNode);
		populateProvisioningAttributes(getProvisioningParameterValue(serviceType, mainNode), mainNode);		
	}

	public HashMap<String, Object> createMapForComponents(String servicesToBeValidated, RuleAuxMethodsInterface mainNode) {
		// Insertion order follows the config list, so for "A;B" with only B present the map is
		// {A=N, B=Y}.
		HashMap<String, Object> serviceType = new LinkedHashMap<>();

		String[] serviceTypes = servicesToBeValidated.split(";");
		for (int i = 0; i < serviceTypes.length; i++) {
			// On a cease order action every service type is marked "N" whether or not the child
			// exists.
			if (OaNameGroup.getInstance().isCeaseOA(((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getCurrentOAType())) {
				serviceType.put(serviceTypes[i], "N");
			} else if (null != ((RuleMethodsInterfaceImpl)mainNode).getMainItemForNode().getChildByServiceType(serviceTypes[i])) {
				serviceType.put(serviceTypes[i], "Y");
			} else {
				// "N" is stored first so the MPRE and IMSGS checks can overwrite it.
				serviceType.put(serviceTypes[i], "N");
				if ("MPRE".equals(serviceTypes[i])) {
					checkForMVPNPrepaidSupport(mainNode, serviceType, serviceTypes[i]);
				} else if ("IMSGS".equals(serviceTypes[i])) {
					checkForIncomingMessageSuspended(mainNode, serviceType, serviceTypes[i]);
				}
			}
		}

		return serviceType;
	}
	
}
