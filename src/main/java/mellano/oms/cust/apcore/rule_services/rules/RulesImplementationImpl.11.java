package mellano.oms.cust.apcore.rule_services.rules;
import mellano.epi.datamanager.DataMap;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.AttributeInstance;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RuleInterface;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.InitializerEquipmentDetailsService;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.npc.NPCAttributeImpl;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.customizeproxies.ApCustomerProxy;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.CustomerProxyOs;
import mellano.oms.pc.CompositeCatalogItem;
import mellano.oms.pc.Dates;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.Relation;
import mellano.oms.pc.RelationsParameters;
import mellano.oms.phd.apcore.rule_services.rules.RulesImplementationPHD;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unused", "unchecked", "rawtypes" })
public abstract class RulesImplementationImpl extends RulesImplementationPHD {

	// Output goes under the RulesImplementation category, not under this class.
	private static Log _log = LogManagerFactory.get().find(RulesImplementation.class);

	public boolean isCUGExist(RuleMethodsInterfaceImpl iNode) {

		// If no CUG ids found in input node, return false.
		String cugIds = ((RuleAuxMethodsInterfaceImpl) iNode).getLatestCugIds();
		if (Utils.isNullOrEmpty(cugIds)) {
			return false;
		}

		// Otherwise return true.
		return true;
	}

	public void copySPSToComponent(RuleMethodsInterfaceImpl iNode,
			String spsId, String iComponentType) {
		copySPSToEquipment(iNode, spsId, iComponentType) ;
	}

	// Falls back to the customer id on the item value when the inherited lookup finds no customer.
	@Override
	public CustomerProxyOs getCustomer(RuleAuxMethodsInterface node) {
		CustomerProxyOs customer = super.getCustomer(node);
		if (customer == null && node.getItemVal() != null) {
			customer = (CustomerProxyOs) ApCustomerProxy.getOrCreateCustomerProxy(node
					.getItemVal().getCustomerIdVal());
		}
		return customer;

	}

	public  boolean isNativeTN(RuleMethodsInterfaceImpl node){
		Map<OmOrderAction, DispResource> oAResourceMap = new HashMap<OmOrderAction, DispResource>();
		OmOrderAction oAOnSim = null;

		if ((node.getMainItemForRuleExp()) != null&& (node.getMainItemForRuleExp().getOrderActionVal()!= null)) {
			oAOnSim = node.getMainItemForRuleExp().getOrderActionVal();

		}

		DispResource resource = (DispResource) Factory.CreateAnon(DispResource.class);
		resource.setexternalType("MSISDN");
		resource.setvalueVal(node.getAttribute("MSISDN"));
		// The order action may still be null here, and HashMap accepts it as a key.
		oAResourceMap.put(oAOnSim, resource);

		GetResourceDetailsService resourceDetService = (GetResourceDetailsService) Factory.CreateAnon(GetResourceDetailsService.class);
		GetResourceDetailsServiceRequest serviceRequest = new GetResourceDetailsServiceRequest();

		resourceDetService.setMInnerServiceRequest(serviceRequest);
		resourceDetService.getMInnerServiceRequest().setOaAndResourceMap(oAResourceMap);

		resourceDetService.execute();

		if (resourceDetService.getMInnerServiceResponse()!= null) {
			List<DispResource> outputList = resourceDetService.getMInnerServiceResponse().getResponseList();
			// Returns true on the first resource whose ported-in flag is "no" (any case). An empty
			// list or a missing response gives false.
			for (DispResource resc : outputList) {

				DispResourceImpl outputResource = (DispResourceImpl)resc;
				if (("no").equalsIgnoreCase(outputResource.getm_portedIn())) {
					return true;
				} 
			}
		}
		else
		{
			if (_log.canLogDebug()) {
				_log.debug("No response from SRM."); 
			}
		}
		return false;
	}


	// Failures in parsing or applying are pushed as message 3009 instead of thrown, and the
	// finally block still records the call for rule display.
	public void setDisableOrHideRecursivelyExcept(RuleAuxMethodsInterfaceImpl iNode, String compAttrList, String action) {
		try {
			Map<String, List<String>> enabledAttributesMap = _getEnabledAttributesMap(compAttrList);
			_setDisableOrHideRecursivelyExcept(iNode, enabledAttributesMap, action);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		finally {
			if(RulesImplementation.isDisplayRuleMessages()) {
				List<Object> inpArg = new ArrayList<Object>();
				inpArg.add(iNode);
				inpArg.add(compAttrList);
				inpArg.add(action);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("setDisableOrHideRecursivelyType", null, inpArg);		
			}
		}
	}

	protected void _setDisableOrHideRecursivelyExcept(RuleAuxMethodsInterfaceImpl iNode, Map<String, List<String>> enabledAttributesMap, String action) {

		String nodeCaption = iNode.getCatalogItem().getCaptionVal();

		// A listed component with an empty attribute list is left untouched: it is neither hidden
		// nor disabled, though its subtree is still visited.
		boolean isComponentInList = enabledAttributesMap.containsKey(nodeCaption);

		if (isComponentInList) {
			List<String> attributeList = enabledAttributesMap.get(nodeCaption);
			if (!attributeList.isEmpty()) {
				if (action.equals("Hide")) {
					List<? extends AttributeInstance> allAttributesList = iNode.getAttributes();
					for (AttributeInstance attrInst : allAttributesList) {
						iNode.makeAttributeHidden(attrInst.getPcItemProperty().getPropertyName());
					}
				} else if (action.equals("Disable")) {
					iNode.makeComponentAttributesDisabled();
				} else {
					if(_log.canLogInfo())
					_log.info("Invalid action passed to rule method setDisableOrHideRecursivelyType(). Action passed - " + action);
				}

				// Listed attributes are enabled only after the blanket hide or disable step, so
				// they override it. Reversing the order would undo the exceptions.
				for (String attributeName : attributeList) {
					iNode.makeAttributeEnabled(attributeName);
				}
			}
		} else {
			if (action.equals("Hide")) {
				iNode.makeComponentHidden();
			} else if (action.equals("Disable")) {
				iNode.makeComponentDisabled();
			}

			else {
				if(_log.canLogInfo())
				_log.info("Invalid action passed to rule method setDisableOrHideRecursivelyType(). Action passed - " + action);
			}
		}

		// The recursion runs whatever the action, including an unknown one. A child that is not a
		// RuleAuxMethodsInterfaceImpl is skipped together with its whole subtree.
		List subComponents = getSubAssociationsFromCache(iNode);
		Iterator it = subComponents.iterator();

		while (it.hasNext()) {
			RuleInterface node = (RuleInterface) it.next();
			if (node instanceof RuleAuxMethodsInterfaceImpl) {
				_setDisableOrHideRecursivelyExcept((RuleAuxMethodsInterfaceImpl) node, enabledAttributesMap, action);
			}
		}
	}


	// Builds a map from component caption to attribute names. For example, "Basic:A:B,Extra" gives
	// {Basic=[A, B], Extra=[]}. A repeated caption keeps only its last entry, and an empty input
	// yields one key "" with an empty list.
	protected Map<String, List<String>> _getEnabledAttributesMap(String compAttrList) {

		// Result key is comp name, value is list of attribute names under that comp
		Map<String, List<String>> enabledAttributesMap = new HashMap<String, List<String>>();
		// Entries are separated by ',' and each entry is "comp:attr1:attr2:..."
		String[] compAttributePairs = compAttrList.split(",");

		for (String compAttributePair : compAttributePairs) {

			String[] compAttributeSplit = compAttributePair.split(":");

			String key = compAttributeSplit[0];

			List<String> values = new ArrayList<String>(compAttributeSplit.length - 1);
			for (int i = 1; i < compAttributeSplit.length; i++) {
				values.add(compAttributeSplit[i]);
			}

			enabledAttributesMap.put(key, values);
		}
		return enabledAttributesMap;
	}

	// Returns false when the number maps to no AP id or to no assigned item. An SQLException
	// becomes message 3009 and also yields false.
	public boolean isPrepaidSubscriberValid(RuleMethodsInterfaceImpl iNode ,
			String perpaidMSISDN){String apID=null;
			ApItem product= null;
			boolean isValidPrepaidSubscriber=false;
			ErrorCodeHolder oStatus=new ErrorCodeHolder( );
			try {
				apID = UtilsImpl.fetchApIDAccordingToServiceID(perpaidMSISDN);
				if(!StringUtil.isEmptyOrNull(apID)){
					product= ApController.getCurrentlyAssignedItem(apID, oStatus);

				}
			} catch (SQLException e) {
				IlMessage msg = new IlMessage(3009, e);
				IlSession.getSession().getMessageStack().push(msg);
			}

			if(product !=null) {
				isValidPrepaidSubscriber= ActivityServicesImpl.getInst().isProductOfferPrepaid(product);
			}
			return isValidPrepaidSubscriber;}

	// Returns the caption or id of the first PP child relation that has a dynamic bill property
	// with the given name and value, or null when none matches.
	public String getOptionalBOByDynProp (RuleMethodsInterfaceImpl iNode, String propertyName, String attributeValue, boolean isCaptionToReturn) {
		String billingOfferIdOrCaption = null;
		boolean check = false;

		CompositeCatalogItem composite = (CompositeCatalogItem) (Object) iNode.getCatalogItem();
		if(composite == null) {
			return null;
		}

		Relation rootRelation = ((RuleAuxMethodsInterface)iNode).getRootRelationVal();
		Relation previousRelation = ((RuleAuxMethodsInterface)iNode).getPreviousRelationVal();
		RelationsParameters relsParam = RelationsParameters.createRelationsParameters(rootRelation, previousRelation, null, null, Dates.dateContextSalesCN, BooleanValTP._0);
		ListSet allSubRels = composite.getRelevSubRelByParams(relsParam);

		for (Iterator relIterator = allSubRels.iterator(); relIterator.hasNext();) {
			Relation r = (Relation) relIterator.next();

			//if it is PP relation 
			if (r.getCHILD().getItemTypeVal() == CatalogItemTypeTP.PP) {

				List <PcDynBillProp> dynamicBillProperty = r.getCHILD().getDynBillPropsVal();
				for (Iterator dynIterator = dynamicBillProperty.iterator(); dynIterator.hasNext();) {
					PcDynBillProp dynPropertyName = (PcDynBillProp) dynIterator.next();

					if (propertyName.equals(dynPropertyName.getPropertyNameVal()) && attributeValue.equals(dynPropertyName.getValueVal())) {
						if (isCaptionToReturn) {
							billingOfferIdOrCaption = r.getCHILD().getcaption();
						} else {
							billingOfferIdOrCaption = r.getCHILD().getcId();
						}
						check = true;
						break;
					}
				}
				// The flag stops the outer loop too, so the first match wins over later relations.
				if (check) {
					break;
				}
			}
		}
		if (_log.canLogInfo()) {
			if (billingOfferIdOrCaption == null) {
				if (_log.canLogInfo()) {
					_log.info("Propery: " + propertyName + " does not exists or value: " + attributeValue + " does not match");
				}
			} else {
				if(_log.canLogInfo())
				_log.info("Billing Offer: " + billingOfferIdOrCaption+ " was found for property: "+propertyName+" value: "+attributeValue);
			}
		}
		return billingOfferIdOrCaption;
	}

	// Builds "number:indicator:offering" entries joined by commas, one for each sub-association
	// whose indicator is present and not "N/A". With no such entry the result is "", never null.
	public String getFnFNumbersList (RuleMethodsInterfaceImpl iNode) {
	String fnfList = null;
	String fnfNumber = null, fafindicator = null, serviceOfferingId = null;

	StringBuilder fnfListBuilder = new StringBuilder();

	ListSet associations = ((RuleAuxMethodsInterface)iNode).getSubAssociationsForRules();

	if (null != associations) {
		for (Iterator iteratorA = associations.iterator(); iteratorA.hasNext(); ) {
		RuleAuxMethodsInterface subNode = (RuleAuxMethodsInterface)((RuleInterface)iteratorA.next()).getSubordinateItemExt();
		fnfNumber = subNode.getAttribute("F&F_Number_PP");
		fafindicator = subNode.getAttribute("FaF_Indicator");
		serviceOfferingId = subNode.getAttribute("Service_Offering_ID");

		if (null != fafindicator && !"N/A".equals(fafindicator)) {
			if (fnfListBuilder.length() != 0) {
				fnfListBuilder.append(",");
			}

			// An 8-digit number gets a leading 9, so "12345678" becomes "912345678". Numbers of
			// any other length are kept as they are.
			if(null != fnfNumber && fnfNumber.length() == 8) {
				fnfNumber = "9" + fnfNumber;
			}

			fnfListBuilder.append(fnfNumber);
			fnfListBuilder.append(":");
			fnfListBuilder.append(fafindicator);
			fnfListBuilder.append(":");
			fnfListBuilder.append(serviceOfferingId);
		}
		}
	}

	fnfList = fnfListBuilder.toString();

	return fnfList;
	}

	// Only the first attribute with the given name gets the rule domain. Any failure is pushed as
	// message 3009.
	public void switchDomain(RuleAuxMethodsInterfaceImpl iNode ,String  attributeName,  String DynDomainName )
	{
		List <NPCAttribute>npcAtrLst = null;
		DdsDynamicDomain dynDom = null ;
		try{
			npcAtrLst = ((NPCComponentNodeImpl)iNode).getAttributesByName(attributeName);
			if (null!=npcAtrLst && npcAtrLst.size()>0)
			{
				NPCAttribute npcAtr = npcAtrLst.get(0);
				dynDom = (DdsDynamicDomain)DataMap.findOrLoad(DdsDynamicDomain.class, DynDomainName) ;
				if(null != dynDom)
				{
					dynDom.setDomainNameVal(DynDomainName);
				}
				((NPCAttributeImpl)npcAtr).setRuleDomain(dynDom);
			}
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	// Like switchDomain, but also sets the attribute to the new domain's default value when the
	// node is an NPCComponentNode.
	public void switchDomainForSingleValueDomains(RuleAuxMethodsInterfaceImpl iNode ,String  attributeName,  String DynDomainName ){
	List <NPCAttribute>npcAtrLst = null;
	DdsDynamicDomain dynDom = null ;
	try{
		npcAtrLst = ((NPCComponentNodeImpl)iNode).getAttributesByName(attributeName);
		if (null!=npcAtrLst && npcAtrLst.size()>0)
		{
			NPCAttribute npcAtr = npcAtrLst.get(0);
			dynDom = (DdsDynamicDomain)DataMap.findOrLoad(DdsDynamicDomain.class, DynDomainName) ;
			if(null != dynDom)
			{
				dynDom.setDomainNameVal(DynDomainName);
			} 
			((NPCAttributeImpl)npcAtr).setRuleDomain(dynDom);
			if(iNode instanceof NPCComponentNode) {
				((NPCComponentNode) iNode).setAdvanceNPCAttributeValue(npcAtr,dynDom.getDefaultValueVal(), false);
			}
		}
	}
	catch(Exception e)
	{
		IlMessage msg = new IlMessage(3009, e, true);
		IlSession.getSession().getMessageStack().push(msg);
	}
	}

	// Returns null when the main item, its offer or the offer's catalog item is missing. The
	// context available is logged first so the failing node can be traced.
	public String getPrepaidProductOfferingID(RuleMethodsInterfaceImpl iNode) {
	ApTechImpl mainItem = getMainItemForRuleExp(iNode);
	StringBuilder str = new StringBuilder();
	if (null == mainItem || null == mainItem.getOffer()
			|| null == mainItem.getOffer().getCatalogItem()) {
			str.append("APID: ").append(iNode.getApId()).append(',').append("OrderActionId: ").append(iNode.getOrderActionId()).append(',').
			append("OrderActionType: ").append(iNode.getOrderActionType());
			if(null != iNode.getCatalogItem()) {
				str.append(',').append("CatalogItem: ").append(iNode.getCatalogItem().getcId());
			}
			if(null != mainItem) {
				str.append(',').append("MainItemId: ").append(mainItem.getApId());
				if(null != mainItem.getOffer()) {
					str.append(',').append("Offer: ").append(mainItem.getOffer().getAPId());
				}
			}
			_log.error("RulesImplementationImpl::getPrepaidProductOfferingID::Returning getPrepaidProductOfferingId as null, since required parameters are null.");
			_log.error(str.toString());
			return null;
	}
	String offerType = ((ApTechImpl) mainItem).getOffer().getCatalogItem().getDynBillPropValueByName("Plan Sub Type");
	// Offers whose "Plan Sub Type" is "MLKT" have no prepaid offering id to report.
	if("MLKT".equals(offerType)) {
		return null;		
	}else {
		return ((ApTechImpl) mainItem).getOffer().getCatalogItem().getCIdVal();
	}
	}

	public String getCreditStudy(RuleMethodsInterfaceImpl iNode) {
	String creditStudy = null;
	CreditCheckInfo creditCheckInfo = getCreditCheckInfoForNode(iNode);
	if (creditCheckInfo !=null) {
		creditStudy = creditCheckInfo.getm_CustomerApproval();
	}
	return creditStudy ;
	}

	// The credit evaluation is looked up by the order's customer id. Null is returned when there
	// is no main node, no order action or no order.
	protected CreditCheckInfo getCreditCheckInfoForNode(RuleMethodsInterfaceImpl iNode) {
	String orderId = null ;
	CreditCheckInfo creditCheckInfo = null ;
	RuleAuxMethodsInterfaceImpl mainNode = iNode.getMainItemForNode();
	if(mainNode != null && mainNode.getOrderActionForRuleExp() != null ) {
		OmOrder order = mainNode.getOrderActionForRuleExp().getorder();
		if(order != null){
			orderId = order.getExternalId();
			creditCheckInfo = ActivityServicesImpl.getCreditEvaluationByCustomerId(order.getCustomerIdVal());
		}
		return creditCheckInfo ;
	}
	return null;
	}

	// Returns false only for an existing first SIM whose SKU maps to a technology other than "4G",
	// or to none. A new SIM, or a node with no main item, passes.
	public boolean isSIMTechValidOrEmptyForLTE(RuleMethodsInterfaceImpl iNode) {
	String strTechnology = "";
	String strSIM_SKU = null;
	RuleAuxMethodsInterface simNode = null;
	boolean returnValue = true;
	try {
		RuleAuxMethodsInterfaceImpl mainItem = iNode.getMainItemForNode();
		if (mainItem != null) {
			// Only the first SIM component returned is checked.
			simNode = (RuleAuxMethodsInterface)EPCDependentServices.getInstance().retrieveSimComponents(mainItem).get(0);
			// Only an already existing SIM is checked for 4G technology
			if (simNode != null && !simNode.isNewItem()) {
				strSIM_SKU = simNode.getAttribute("SKU");
				if (strSIM_SKU != null) {
					InitializerEquipmentDetailsService equipService = InitializerEquipmentDetailsService.getInstance();
					Map<String,Object> equipment = equipService.getSIMBySKU(strSIM_SKU);
					if(equipment!=null){
						strTechnology = (String)equipment.get("Technology");
					}
				}
				if(Utils.isNullOrEmpty(strTechnology) || !strTechnology.equals("4G")){
					returnValue = false;
				}
			} else{
				returnValue = true;
			}
		}
		return returnValue;
	} finally {
	// Records returnValue as it stands when the try block exits, which on a normal return is the
	// value returned.
	if(isDisplayRuleMessages()) {
		ArrayList inpArg = new ArrayList();
		inpArg.add(iNode);
		RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isSIMTechValidOrEmptyForLTE", returnValue, inpArg);
	}
	}
	}

	// Same matching as getOptionalBOByDynProp, but over a given list. Null entries and components
	// whose item type code is not "PP" are skipped, and the first match is returned.
	public String getBOByDynamicPropertyName (List subComponentList, String propertyName, String attributeValue, boolean isCaptionToReturn) {
		String billingOfferIdOrCaption = null;

		boolean check = false;

		for (Iterator componentIterator = subComponentList.iterator(); componentIterator.hasNext();) {
			RuleAuxMethodsInterface subComp = (RuleAuxMethodsInterface) componentIterator.next();
			if (subComp == null) {
				continue;
			}

			if (!"PP".equals(subComp.getCatalogItem().getitemType().getCode())) {
				continue;
			}

			List <PcDynBillProp> dynamicBillProperty = subComp.getCatalogItem().getDynBillPropsVal();

			for (Iterator dynIterator = dynamicBillProperty.iterator(); dynIterator.hasNext();) {
				PcDynBillProp dynPropertyName = (PcDynBillProp) dynIterator.next();

				if (propertyName.equals(dynPropertyName.getPropertyNameVal()) && attributeValue.equals(dynPropertyName.getValueVal())) {
					if (isCaptionToReturn) {
						billingOfferIdOrCaption = subComp.getCatalogItem().getcaption();
					} else {
						billingOfferIdOrCaption = subComp.getCatalogItem().getcId();
					}
					check = true;
					break;
				}
			}

			if (check) {
				break;
			}
		}

		if (null == billingOfferIdOrCaption) {
			if(_log.canLogInfo())
			_log.info("Propery does not exists or value does not match");
		}

		return billingOfferIdOrCaption;
	}

	/**
	 * Returns the config item value for the specified name
	 *
	 * If the passed in name is null or empty then the returned value is null.
	 *
	 * @param name the config item name
	 *
	 * @return the value for the specified config item name
	 */
	public String getConfigItemValue(String name) {
		String value = null;
		if ( !ActivityServicesImpl.isStringNullOrEmpty(name) ) {
			value = ConfigItemServices.getConfigValueByName(name);
		}
		return value;
	}

	// Matches children on the catalog item id and removes each match.
	public void removeChildrenByName(RuleAuxMethodsInterface node, String cid){
		List<RuleAuxMethodsInterface> subNodes = getChildren(node);
		for (RuleAuxMethodsInterface subNode : subNodes) {
			if(cid.equals(subNode.getCatalogItem().getCIdVal()))
				subNode.removeItem();
		}
	}
}
