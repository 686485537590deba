/*
 * Supplies the helper methods that product-configuration rule expressions call on order nodes. The
 * methods read order-action and order dynamic attributes, count equipment, products and billing
 * offers, check recurring-charge discount limits, and add or remove discount billing offers and
 * child components. Most public methods go from the given node to its main item, order action or
 * customer and compute a value. In a finally block they then record their inputs and result
 * through RuleInfoGeneral when rule messages are displayed. Some methods write back to the order,
 * such as the cached equipment price difference, discount children and campaign tracking rows.
 * Many lookup failures are pushed to the session message stack with code 3009 instead of being
 * thrown, and the caller gets a default value.
 */
package mellano.oms.affiliate.apcore.rule_services.rules;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.nform.NegotiateFulfillmentOptionsAndReturnMethodsActivityAffiliate;
import mellano.oms.affiliate.npc.NPCComponentNodeAffiliate;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.affiliate.osact.foundation.AutoCeaseActivity;
import mellano.oms.affiliate.osact.foundation.AutoCeaseGLPActivity;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.affiliate.osmediation.CampaignsBO;
import mellano.oms.affiliate.osmediation.ConditionalDiscountBO;
import mellano.oms.affiliate.osmediation.SpecialIndicatorBo;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.ahi.Base;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RTNTemporaryID;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.ApnConfigurationDetailsBo;
import mellano.oms.cust.infra.ApnRutConfigurationBo;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.countOfReplaceOffer.CountOfReplaceOfferService;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.npc.OfferNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osmediation.UserLogin;
import mellano.oms.pc.CompositeCatalogItem;
import mellano.oms.pc.Dates;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.Relation;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.DynOrderingAtrsFilter;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.ApnInfo;
import com.mellano.cih.services.orderingactivities.lib.CountOfReplaceOfferOutput;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Abstract affiliate layer over RulesImplementationImpl. It reports its own INTERFACE_NAME, and
 * several methods here override parent behaviour and fall back to it.
 */
public abstract class RulesImplementationAffiliate extends RulesImplementationImpl 
{

	/**
	 * The logger is found under the RulesImplementation class, so messages from this class appear
	 * under the base class's log category.
	 */
	private static Log _log = LogManagerFactory.get().find(RulesImplementation.class);
	/**
	 * Returned by getInterfaceName and set on every instance that getInstanceAffiliate creates.
	 */
	protected static final String INTERFACE_NAME = "mellano.oms.affiliate.apcore.rule_services.rules.RuleMethodsInterfaceAffiliate";

	/**
	 * Per-thread slot read by getInstanceAffiliate; when it holds an instance, that instance is
	 * returned instead of a new one.
	 */
	private static ThreadLocal tls = new ThreadLocal();

	/**
	 * Value that getMETAttrVal returns for the NODO attribute.
	 */
	private String defaultNodoValue = "511";

	@Override
	public String getInterfaceName() {
		return INTERFACE_NAME;
	}

	
	/**
	 * Returns the instance already held in the thread-local slot when there is one. Otherwise it
	 * builds an anonymous instance through Factory and sets its interface name. The new instance
	 * is not placed in the slot, so each call that finds the slot empty creates a separate object.
	 */
	public static RulesImplementationAffiliate getInstanceAffiliate()
	{
		RulesImplementationAffiliate instance = (RulesImplementationAffiliate)tls.get();
		if (instance != null){
			return instance;
		}
		instance = (RulesImplementationAffiliate)Factory.CreateAnon(RulesImplementationAffiliate.class);
		instance.setInterfaceName(INTERFACE_NAME);
		return instance;
	}
	
	
	/**
	 * Reads the accreditation type from the credit check info resolved for the node. Returns null
	 * when no credit check info is found or it carries no type.
	 */
	public String getCustomerAccreditationType(RuleMethodsInterfaceAffiliate iNode)
	{
		String accreditationType = null;
		
		CreditCheckInfo creditCheckInfo = getCreditCheckInfoForNode(iNode);
		if(creditCheckInfo != null) {
			accreditationType = creditCheckInfo.getm_AccreditationType();
		}
		
		if(_log.canLogInfo()){
			_log.info("accreditationType ==>" + accreditationType);
		}
		
		return accreditationType;
	}
	
	/**
	 * Static helper. It first loads the dynamic attribute container of the main item's order
	 * action, so the TOTAL_EQPT_AMT lookup sees stored attributes. It returns null when the
	 * attribute is missing or has no string value.
	 */
	public static String getTotalEquipmentAmount(RuleMethodsInterfaceImpl iNode) {
    	String totalEqptAmt = null;    	
				    	
		OmOrderActionImpl orderAction = (OmOrderActionImpl) iNode.getMainItemForRuleExp().getOrderAction();
		DynOrderingAtrsFilter.loadDynAtrContainerForOA(null, orderAction.getOrderUnitIdVal(),
	            orderAction);
		DynOrderingAtr equipmentAmtAttr = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.TOTAL_EQPT_AMT);
		if(equipmentAmtAttr != null && (null != 	equipmentAmtAttr.getDynAtrValAsString()))
		{
			totalEqptAmt = equipmentAmtAttr.getDynAtrValAsString();
		}	
	    	
	    if(_log.canLogInfo()){ 
	    	_log.info("Total Equipment Amount ==>"+totalEqptAmt); 
	    }
	    	
		return totalEqptAmt;
    }
	 
	
	/**
	 * An empty value is accepted. Otherwise the value must be exactly four digits: "0123" passes,
	 * while "123", "12345" and "12a4" fail.
	 */
	public boolean isCAPFormatValid(String iCAPVal) {
		if (UtilsPHD.getInstance().isEmptyValue(iCAPVal)) { 
			return true;
		}
		if (((iCAPVal.length() == 4) && (iCAPVal.matches("[0-9]+")))) {  
			return true;
		}  
		return false;
	}

	
	/**
	 *  Method to renumber the Number_of_STB attribute of all STBs of a component
	 */
	 public void setSTBNumber(RuleAuxMethodsInterfaceImpl iNode) {
		 //Retrieve all the STB in the component based on caption.
		if (iNode != null) {
			List<RuleAuxMethodsInterface> components = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(iNode, "23118961");
			List<RuleAuxMethodsInterface> stbList = new ArrayList<RuleAuxMethodsInterface>() ;
			// Each component found above contributes its own STB children, so STBs from several
			// such components are pooled into one list before grouping.
			for(RuleAuxMethodsInterface comp : components) {
				stbList.addAll(RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID
						((RuleAuxMethodsInterfaceImpl)comp, "23118991"));  // Obtained the list of STB's  
			}
					
			// HashMap accepts a null key, so STBs without an STB_type form their own group and are
			// numbered separately.
			Map<String, List<RuleAuxMethodsInterface>> componentMap = new HashMap<String, List<RuleAuxMethodsInterface>>();
			// Divide the STB into list of list of STBs which are same equipment except type Primary or Extender which is taken from STB_type
							
			for (RuleAuxMethodsInterface stb : stbList) { 
				String stbType = stb.getAttribute("STB_type");
				List<RuleAuxMethodsInterface> cList =  (componentMap.get(stbType)!= null )? componentMap.get(stbType):new ArrayList<RuleAuxMethodsInterface>();				 
				cList.add(stb);
				componentMap.put(stbType, cList);  
			}
	
			// Each STB_type group is split into NEW and EXISTING lists and renumbered
			// independently, so numbering restarts at 1 for every type.
			if (componentMap.size() > 0) {
				Iterator<Map.Entry<String,List<RuleAuxMethodsInterface> >> i = componentMap.entrySet().iterator();			
				while (i.hasNext()) 
				{
					Map.Entry<String, List<RuleAuxMethodsInterface>> next = i.next();
					Map<String, List<RuleAuxMethodsInterface>> existOrNew = new  HashMap<String, List<RuleAuxMethodsInterface>>();
					for (RuleAuxMethodsInterface item : next.getValue()) {
						List<RuleAuxMethodsInterface> newList = new ArrayList<RuleAuxMethodsInterface>();
						// isNewItem decides the bucket. New STBs are always numbered after the
						// existing STBs of the same type.
						if (item.isNewItem() == true) {
							newList = (existOrNew.get("NEW")!= null)? existOrNew.get("NEW") : new ArrayList<RuleAuxMethodsInterface>();
							newList.add(item);
							existOrNew.put("NEW", newList);  // New STB 
						} else {
							newList = (existOrNew.get("EXISTING")!= null)? existOrNew.get("EXISTING"):new ArrayList<RuleAuxMethodsInterface>();
							newList.add(item);
							existOrNew.put("EXISTING", newList);   // Existing STB
						}
					}
					updateSTBNumber(existOrNew);
				}
			} 
		}
	}
											
		/**
		 * Renumbers one STB_type group. Existing STBs with a distinct Number_of_STB keep their
		 * order and get 1..k. Existing STBs without a number, or with a repeated one, get the next
		 * values in list order, and new STBs follow. Example: existing numbered "2", "5", "5", one
		 * unnumbered, plus one new STB gives 1 and 2 for the first "2" and "5", then 3 and 4 for
		 * the second "5" and the unnumbered one, then 5 for the new one.
		 */
		private void updateSTBNumber(Map<String, List<RuleAuxMethodsInterface>> existOrNew) {
			int counter = 0;
			if ((existOrNew.get("EXISTING") != null) && (existOrNew.get("EXISTING").size() > 0)) 
			{				
				Iterator<RuleAuxMethodsInterface> exitsItr = existOrNew.get("EXISTING").iterator();
				// Keys are compared as strings, so "10" sorts before "9" and that order decides
				// which STB receives the lower number.
				TreeMap<String,RuleAuxMethodsInterface> tmap = new TreeMap<String,RuleAuxMethodsInterface>();
				while (exitsItr.hasNext()) {
					RuleAuxMethodsInterface stbComponent = exitsItr.next();
					// Only the first STB seen with a given number enters the map; later STBs
					// carrying the same number stay in the list.
					if (stbComponent.getAttribute("Number_of_STB") != null && !tmap.containsKey(stbComponent.getAttribute("Number_of_STB"))){
					tmap.put(stbComponent.getAttribute("Number_of_STB"), stbComponent);	
					// The numbered STB is removed from the EXISTING list so that the later pass
					// over that list only sees existing STBs that had no Number_of_STB or a
					// repeated one.
					exitsItr.remove();
					}
				}
				if (!tmap.isEmpty()) { 
					
					for (Map.Entry<String,RuleAuxMethodsInterface> entry : tmap.entrySet())
					{
						counter ++;
						entry.getValue().setAttribute("Number_of_STB", counter);
					}
				}
				// STBs left in EXISTING after the map pass continue the counter from where the map
				// numbering stopped.
				if(!existOrNew.get("EXISTING").isEmpty()){
					Iterator<RuleAuxMethodsInterface> exitsItr1 = existOrNew.get("EXISTING").iterator();
					while (exitsItr1.hasNext()) {
					RuleAuxMethodsInterface apItem = exitsItr1.next();
					counter++;
					apItem.setAttribute("Number_of_STB", counter);		 	
					}
				}
			}
	 			
			// New STBs continue the same counter, so with no existing STBs they start at 1.
			if ((existOrNew.get("NEW") != null) && (existOrNew.get("NEW").size() > 0)) { 
				Iterator<RuleAuxMethodsInterface> exitsItr1 = existOrNew.get("NEW").iterator();
				while (exitsItr1.hasNext()) {
					RuleAuxMethodsInterface apItem = exitsItr1.next();
					counter++;
					apItem.setAttribute("Number_of_STB", counter);	 	
			}
		}
}											

	/**
	 * Resolves the attribute code through OmDYNAtrNameAffiliateTP before reading it from the order
	 * action. Returns null when the node has no order action or the attribute has no value.
	 */
	public String getDynOrderAttrValue(RuleMethodsInterfaceAffiliate mainNode, String attName)
	{
		OmOrderActionImpl orderAction = getOrderAction(mainNode.getMainItemForNode());

		String attribute = null;


		if (orderAction != null){
			attribute = orderAction.getStringValueFromDynAtrFromOA((OmDYNAtrNameTP.OmDYNAtrName)OmDYNAtrNameAffiliateTP.def.findByCode(attName));
		}


		return attribute;
	}


	/**
	 * True only when the order action's RETURN_METHOD equals the IM or CO return method code. A
	 * node without a main item gives false.
	 */
	public boolean isEquipmentImmediateOrCourierReturned(RuleMethodsInterfaceAffiliate node)
	{
		boolean retVal=false;
		RuleMethodsInterfaceAffiliate mainItem=(RuleMethodsInterfaceAffiliate)node.getMainItemForNode();
		
		try
		{
			
			if (null == mainItem){ 
				return retVal;
			}
			
			// mainItem is passed in, and getDynOrderAttrValue resolves its main item again to
			// reach the order action.
			String returnMethod = getDynOrderAttrValue(mainItem, OmDYNAtrNameAffiliateTP.RETURN_METHOD.getCode()); 
			retVal = (null != returnMethod) && (ReturnMethodTP.IM.getCode().equals(returnMethod) || ReturnMethodTP.CO.getCode().equals(returnMethod));
			return retVal;
		}
		finally
		{
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(node);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("RulesImplementationAffiliate.isEquipmentImmediateOrCourierReturned",retVal, inpArg);
			}
			
		}
	}
	
	
	/**
	 * This method retrieves the equipment grace period value from the C.I.
	 * @param node
	 * @return	the configured grace period
	 */
	public int getEquipmentGracePeriod(RuleAuxMethodsInterface node) {
		
		// Stays 0 when the config lookup throws; the error is pushed to the message stack instead
		// of being raised.
		int grace = 0;

		try{
			grace = ConfigItemServices.getIntConfigValueByName("EquipmentGracePeriod");
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		} 
		return grace;
	}

	
	
	
	/**
	 * When the node has a removed equipment, the attribute is read from that equipment, and null
	 * only produces an info log. Without one, the parent implementation supplies the value.
	 */
	@Override
	public String getPrevAttrValForReplaceComp(RuleMethodsInterfaceImpl iNode, String iAttributeName) {
		
		String previousAttrValue = null;
		
		ApTechImpl removedComp = getRemovedEquipment(iNode);
		
		try {
			if(removedComp != null){

				previousAttrValue = removedComp.getAttribute(iAttributeName);
				
				if(null == previousAttrValue){
					if(_log.canLogInfo()){
						_log.info("Value has not been assigned in a previous order action");
					}
				}

			} else {
				previousAttrValue = super.getPrevAttrValForReplaceComp(iNode, iAttributeName);
			}
		} finally {
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(iNode); inpArg.add(iAttributeName);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getPrevAttrValForReplaceComp",previousAttrValue, inpArg);
			}
		}
		
		return previousAttrValue;
		
	}
	
	/**
	 * The NEW_RECALC_EQUIP_APID order attribute caches "<apId>_<make>_<model>:<difference>". If
	 * the active equipment's key differs from the cached key, the parent computes the difference
	 * and the cache is rewritten. Otherwise the cached number is returned. Example: a cached
	 * "1001_MK_MD:15.5" with the same active equipment returns 15.5 without recalculation.
	 */
	@Override
	public Double getPriceDiffFromEquipment(final RuleMethodsInterfaceImpl node)
	{
		Double ret=0.0;
		
		try { 
			if(isEquipmentPriceDiffAlreadyCalculated(node) == false){
				ret =  super.getPriceDiffFromEquipment(node);
				// When no active equipment exists, the stored key becomes the text "null". The
				// check in isEquipmentPriceDiffAlreadyCalculated needs a non-null key, so that
				// case recalculates on every call.
				setDynOrderAttrValue(node,NegotiateFulfillmentOptionsAndReturnMethodsActivityAffiliate.NEW_RECALC_EQUIP_APID,retrieveActiveEquipmentApIDMakeAndModel(node)+":"+ret);
			} else {
				String value = getDynOrderAttrValue((RuleMethodsInterfaceAffiliate)node,NegotiateFulfillmentOptionsAndReturnMethodsActivityAffiliate.NEW_RECALC_EQUIP_APID);
				if( null == value){
					return ret;
				}
				// Any cached value that does not split on ':' into exactly two parts yields 0.0.
				String[] values = value.split(":");
				if(values.length != 2){
					return ret;
				} else {
					String diff = values[1];
					// A non-numeric second part makes parseDouble throw NumberFormatException,
					// which propagates to the caller after the finally block runs.
					ret = Double.parseDouble(diff);
					return ret;
				}
			}
			
			return ret;
		} finally {
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				// The flag is evaluated again here, so after a fresh calculation it reflects the
				// value just stored.
				inpArg.add(node); inpArg.add(Boolean.valueOf(isEquipmentPriceDiffAlreadyCalculated(node)));
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getPriceDiffFromEquipment",ret, inpArg);
			}
			
		}
	}
	
	/**
	 * Adds the value to the order action's dynamic attribute container under the resolved code.
	 * The node must resolve to an order action, because no null check is made.
	 */
	public void setDynOrderAttrValue(RuleMethodsInterfaceImpl node , String attName, String value)
	{
		OmOrderActionImpl orderAction = getOrderAction(node.getMainItemForNode());
		orderAction.addDynAtrToContainer((OmDYNAtrNameTP.OmDYNAtrName)OmDYNAtrNameAffiliateTP.def.findByCode(attName), value);

	}

	/**
	 * Builds "<apId>_<Make>_<Model>" from the active equipment, for example "1001_MK_MD". A
	 * missing Make or Model appears as "null" in the text, and no active equipment returns null.
	 */
	public String retrieveActiveEquipmentApIDMakeAndModel(RuleMethodsInterfaceImpl node)
	{
		RuleAuxMethodsInterface comp = retrieveActiveEquipments(node);
		StringBuilder ret = new StringBuilder();
		if(null != comp){
			ret.append(((ApTechImpl)comp).getAPIdVal());
			ret.append("_");
			ret.append(((ApTechImpl)comp).getAttribute("Make"));
			ret.append("_");
			ret.append(((ApTechImpl)comp).getAttribute("Model"));
			return ret.toString();
		}
		return null;

		

	}



	
	
	/**
	 * Compares the key part of the cached attribute with the current equipment key. A cached value
	 * without ':' is compared whole.
	 */
	public boolean isEquipmentPriceDiffAlreadyCalculated(RuleMethodsInterfaceImpl node)
	{
		boolean retVal = false;
		
		try
		{

			String value = getDynOrderAttrValue((RuleMethodsInterfaceAffiliate)node,NegotiateFulfillmentOptionsAndReturnMethodsActivityAffiliate.NEW_RECALC_EQUIP_APID);
			String apIdMakeAndModel = retrieveActiveEquipmentApIDMakeAndModel(node);
			if((null != value) && (null != apIdMakeAndModel)){
				String[] values = value.split(":");
				retVal =  values[0].equals(apIdMakeAndModel);
			}
			
			return retVal;
		}
		finally
		{
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(node); 
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isEquipmentPriceDiffAlreadyCalculated",retVal, inpArg);
			}
		}

	}	
	
	
	/**
	* Checks whether the customer is entitled to replace offer or chargable for it.
	* @param	node
	* @param	countOfFreeReplacementsAllowed
	* @return	true if customer is chargable
	*/
	public boolean customerNeedsToBeChargedForReplaceOffer(RuleMethodsInterfaceImpl node, int countOfFreeReplacementsAllowed)
	{
		// The incoming countOfFreeReplacementsAllowed is replaced by the configured
		// NumberOfFreeReplaceAllowed before use. A missing or non-numeric config value makes
		// parseInt throw.
		CountOfReplaceOfferService service = (CountOfReplaceOfferService)Factory.CreateAnon(CountOfReplaceOfferService.class);
		String stringValue = ConfigItemServices.getConfigValueByName("NumberOfFreeReplaceAllowed");
		countOfFreeReplacementsAllowed = Integer.parseInt(stringValue);

		NPCMainNodeAffiliate mainNode = (NPCMainNodeAffiliate)node.getMainItemForNode();
		service.setInput(mainNode, countOfFreeReplacementsAllowed);

		try {
			// The service needs an ordering context from the current session and an application
			// context set before execute is called.
			OrderingContext orderingContext =  IVRUtils.prepareOrderingContext(IlSession.getSession());
			service.setContext(orderingContext);
			service.setApplicationContext(new ApplicationContext());

			
			service.execute();
		} catch (CihBaseException e) {
			// A failed service call is printed and the replace offer is then treated as not
			// chargeable, since no output can be read.
			e.printStackTrace();
			return false;
		} 

		// Output is read only after execute succeeded; a CihBaseException returns false earlier.
		CountOfReplaceOfferOutput output = (CountOfReplaceOfferOutput) service.getOutput();
		return output.isIsReplaceOfferChargeableX11();


	}
	
	/**
	 * Counts the customer's main items that are current at today's date and whose offer catalog
	 * item has dynPropName equal to dynPropValue. When isOrdered is true, an item that appears
	 * more than once in the list and is an assigned version is left out. Example: [A, A, B] with A
	 * an assigned version counts only B, giving 1.
	 */
	public int getAllProductsByCustomerAndDynProp(RuleAuxMethodsInterfaceAffiliate iNode, String dynPropName, String dynPropValue, boolean isOrdered)
	{
		int numberOfProducts=0;
		
		try
		{
	
			String customerId = iNode.getMainItemForNode().getCustomer().getCustomerId();
	
			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			ListSet allItems = new TypedListSet(ApTechAffiliate.class);
			ListSet filteredItems = new TypedListSet(ApTechAffiliate.class);
			ListSet itemsToBeRemoved = new TypedListSet(ApTechAffiliate.class);
	
			// The result of this lookup replaces the empty TypedListSet created above. isOrdered
			// is passed negated.
			allItems = ApControllerImpl.getMainItemsByCustomer(customerId, DateTime.getDate(), !isOrdered, oStatus);
	
			for (Iterator it = allItems.iterator();it.hasNext();){
				ApTechAffiliate apTech = (ApTechAffiliate) it.next();
				String dynPropVal = apTech.getOffer().getCATALOG_ITEM().getDynBillPropValueByName(dynPropName);
				// dynPropValue must not be null. An item whose property is missing is removed
				// because it cannot equal the given value.
				if(!dynPropValue.equals(dynPropVal)){
					itemsToBeRemoved.add(apTech);
				}
			}
	
			// Removal happens after the scan so the iterator over allItems is not disturbed.
			allItems.removeAll(itemsToBeRemoved);
	
			if (isOrdered){
				final Iterator it = allItems.iterator();
				for(;it.hasNext();){
					ApTechAffiliate apTech = (ApTechAffiliate) it.next();
					if((allItems.indexOf(apTech) != allItems.lastIndexOf(apTech)) && apTech.isAssignedVersion()){
						continue;
					} else {
						filteredItems.add(apTech);
					}
				}
	
				numberOfProducts = filteredItems.size();
			} else {
				numberOfProducts = allItems.size();
			}
	
	
	        return numberOfProducts;
		}
		finally
		{
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(iNode); 
				inpArg.add(dynPropName); 
				inpArg.add(dynPropValue);
				inpArg.add(Boolean.valueOf(isOrdered));
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getAllProductsByCustomerAndDynProp ",numberOfProducts, inpArg);
			}
		}
	}


	/**
	 * Returns the number of customer products with the given dynamic property value.
	 * @param iNode
	 * @return
	 */
	public int countCustomerProdOffersDynProp(RuleAuxMethodsInterfaceAffiliate iNode, String dynPropName, String dynPropValue, boolean isOrdered)
	{
		return getAllProductsByCustomerAndDynProp(iNode,  dynPropName,  dynPropValue, isOrdered);
	}


	/**
	* Counts the existing OMS offers according to customer and dynamic property. Used in order to find if the same offer (identified by scope value) is already purchased.
	*/
	public int countOffersByCustomerAndDynProperty(RuleAuxMethodsInterfaceAffiliate iNode, String dynPropName, String dynPropValue, boolean isAssigned)
	{

		// Counts through a database query keyed by customer id; customerId is kept outside the try
		// only so the finally block can record it.
		int numberOfProducts = 0;
		String customerId = "";
		
		try
		{
			customerId = iNode.getMainItemForNode().getCustomer().getCustomerId();
			numberOfProducts =  JdbcBridgeImpl.getAllProductsByCustomerAndDynProp(customerId , dynPropName, dynPropValue, isAssigned);
			return numberOfProducts ;
		}
		finally
		{
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(iNode); inpArg.add(customerId); inpArg.add(dynPropName); inpArg.add(dynPropValue);
				inpArg.add(Boolean.valueOf(isAssigned));
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("countOffersByCustomerAndDynProperty",numberOfProducts, inpArg);
						}

		}

	}
	
	/**
	* Retrieve the attribute value from the property 'iAttrName' of the Simple Product Specification specified by the ID 'iSPSid'
	*/
	public String getAttributeFromSPS(String iSPSid, String iAttrName)
	{
		// Returns the default value of the named dynamic property on the catalog item with the
		// given key. Returns null when the item or the property is missing.
		String retVal=null;
		
		try
		{
			
	        PcCatalogItem simpleProductSpec = PcCatalogItem.getCatalogItemByKey(iSPSid);   
	        if (null != simpleProductSpec)
	        {
	            PcItemProperty itemProperty = simpleProductSpec.getDynPropertyByName(iAttrName);
	            if (null != itemProperty)
	            {
	                retVal = itemProperty.getDefaultValueVal();
	            }
	        }
	        return retVal;
		}
		finally
		{
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(iSPSid); inpArg.add(iAttrName);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getAttributeFromSPS", retVal, inpArg);
			}
		}
    }
		
	
/**
 * Searches the special indicators in order to find how many of the IDs are flagged and currently valid.
 * @param flagName - the flag name
 * @param idArrayVal - comma separated IDs to validate within the flag
 * @return - int Number of special indicators valid at the current date
	 */
	public int searchSpecialIndicator(String flagName, String idArrayVal)
	{
		// Each non-empty id in the comma list builds a key with flagName and is counted when its
		// indicator exists and the current time lies strictly between its from and until dates.
		// Example: "A,,B" checks A and B and skips the empty entry. A time equal to either bound
		// is not counted.
		int retVal=0;
		// Taken once, so every id is compared against the same instant.
		Date refDate=new Date();
		
		try
		{
		
	        if (!Utils.isNullOrEmpty(idArrayVal)){

	            String[] idNumberKeyVal = idArrayVal.split(",");

        		for(int i=0;i<idNumberKeyVal.length;i++){

            		if(Utils.isNullOrEmpty(idNumberKeyVal[i]))
                		continue;
            		else{
                		String idValForPK = idNumberKeyVal[i];

						String specialIndPk = SpecialIndicatorBo.createPrimaryKey(flagName, idValForPK);
						SpecialIndicatorBo specialIndBoObj = SpecialIndicatorBo.searchByKey(specialIndPk);

						if(null!=specialIndBoObj){
						
							// Both dates of a found indicator must be non-null, because getTime is
							// called on them directly.
							Date fromDate = new Date(specialIndBoObj.getFromDate().getTime());
							Date untilDate = new Date(specialIndBoObj.getUntilDate().getTime());
                            
							if(refDate.after(fromDate) && refDate.before(untilDate)){
								retVal++;
							}
						}
                    }
                }
            }
			return retVal;
		}
		finally
		{
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(flagName); inpArg.add(idArrayVal);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("searchSpecialIndicator", retVal, inpArg);
			}
		}
	}
	
	/**
	 * Validate if current RC Discount on the Customer Exceeds the defined Threshold
	 * @param node
	 * @param allowedPercent
	 * @return
	 */
	public boolean validateTotalRCDiscountOverTotalRCAmount(final RuleMethodsInterfaceAffiliate node, String allowedPercent)
	{
		// Returns true early when the product has no base plan CID, has no active price plans, or
		// has no newly added billing offer under a parent listed in the config. Otherwise valid
		// means the current discount percent is strictly below allowedPercent. Example: 40.0
		// against "40" is invalid. allowedPercent is parsed before the try, so a non-numeric value
		// throws before anything is recorded.
		boolean isValid = true;
		Double currentDiscount = 0.0;
		Double maxPercent = Double.parseDouble(allowedPercent); 
		
		try{
			
			NPCMainNodeAffiliate mainItem=(NPCMainNodeAffiliate)node.getMainItemForNode();
			String basePlanCid = getBasePlanCid(mainItem);
			if(Utils.isNullOrEmpty(basePlanCid)) {
				return isValid;
			}
	
			List<NPCPricePlanNodeImpl> ppList = mainItem.getAllPricePlans(APStatusTP.AC);
			if(ppList == null) {
				return true;
			}
			if(ppList.isEmpty()) {
				return true;
			}  
	
			// Parent CIDs are matched with String.contains on this config string, so a CID matches
			// wherever it occurs in the text.
			String validParentCompToChargeBO = ConfigItemServicesAffiliate.getConfigValueByName("WLNValidParentComponentsToChargeBO");
			if(!isNewBillingOfferAddedToDiscountComponents(ppList, validParentCompToChargeBO)) {
				return true;
			}	
			
			currentDiscount = calculateCurrentDiscountonCustomer(ppList, basePlanCid);
			isValid = ((Double.compare(currentDiscount, maxPercent)) < 0);
	
			return isValid;
			
		
		}
		
		finally 
		{
			if(RulesImplementation.isDisplayRuleMessages())
			{
				List inpArg = new ArrayList();
				inpArg.add(node);
				inpArg.add("CurrentRCDiscount: " + currentDiscount + "%");
				inpArg.add("MaxAllowedRCDiscount: " + allowedPercent + "%");
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("validateTotalRCDiscountOverTotalRCAmount",isValid, inpArg);
			}
	
			
		}

	
		
	}

	/**
	 * Sums the recurring charges of the active price plans. Negative charges under non-base-plan
	 * parents go into the discount total, negative charges under the base plan reduce the base,
	 * and non-negative charges form the total. The percent is discount / (total + base discount) *
	 * 100, rounded to two decimals. Example: charges of 100, base plan -20 and other -16 give 16 /
	 * 80 * 100 = 20.0. With no other discount the result is 0.0.
	 */
	private Double calculateCurrentDiscountonCustomer(
			List<NPCPricePlanNodeImpl> ppList, String basePlanCid) {
		Double totalRCDiscount = 0.0;
		Double totalRC         = 0.0;
		Double discountPercent = 0.0;
		Double baseAndOtherPlanDiscount = 0.0;
		// The first price plan supplies the order action id for logging, so the list must not be
		// empty; the caller returns earlier on an empty list.
		String oa = ppList.get(0).getOrderActionVal().getId();
		for(Iterator it = ppList.iterator(); it.hasNext();)
		{
			NPCPricePlanNodeImpl apPricePlan = (NPCPricePlanNodeImpl) it.next();
	
			List<ChargeInfo> chargeList = apPricePlan.getChargeInfos();
			for (Iterator iter = chargeList.iterator(); iter.hasNext();)
			{
				ChargeInfo chargeInfo =  (ChargeInfo) iter.next();
				if(null != chargeInfo && chargeInfo.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.toString()))
				{
					Double actualChargeAmt = chargeInfo.getactualPriceAsDouble();
					if(actualChargeAmt < 0 && !basePlanCid.equals(apPricePlan.getParent().getCatalogItem().getCIdVal()))
					{
						totalRCDiscount += actualChargeAmt;
					} else if(actualChargeAmt < 0 && basePlanCid.equals(apPricePlan.getParent().getCatalogItem().getCIdVal()))
					{
						baseAndOtherPlanDiscount += actualChargeAmt;
					} else if(actualChargeAmt >= 0)
					{
						totalRC += actualChargeAmt;;
					}
				}
			}
		} 
	
		
	
		if(-1*totalRCDiscount > 0) {
			discountPercent  = UtilsImpl.getInstance().roundTwoDecimals(-1*totalRCDiscount/(totalRC+ baseAndOtherPlanDiscount)*100);
		}
		
		_log.info("OrderAction " + oa +
				  " calculateCurrentDiscountonCustomer " +
				  " totalRCDiscount " + totalRCDiscount + 
				  " baseAndOtherPlanDiscount " + baseAndOtherPlanDiscount + 	
				  " totalRC " + totalRC + 
				  " DiscountPercent " + discountPercent.toString());
	
		return discountPercent;
	}

	/**
	 * Stops at the first active price plan that is new in the item or in the order action and
	 * whose parent CID appears in the config string.
	 */
	private boolean isNewBillingOfferAddedToDiscountComponents(
			List<NPCPricePlanNodeImpl> ppList, String validParentCompToChargeBO) {
		boolean isNewValidBoAdded = false;
		for(Iterator it = ppList.iterator(); it.hasNext();)
		{
			NPCPricePlanNodeImpl apPricePlan = (NPCPricePlanNodeImpl) it.next();
	
	
			if((apPricePlan.isNewItem() || apPricePlan.isNewItemInOA()) && validParentCompToChargeBO.contains(apPricePlan.getParent().getCatalogItem().getCIdVal())) {
				isNewValidBoAdded = true;
				break;
			}
		}
		return isNewValidBoAdded;
	}

	/**
	 * Chooses a fixed base plan CID by product kind, checking TV, then BB, then FTEL. Other
	 * products get null, which callers treat as having no base plan.
	 */
	public String getBasePlanCid(final NPCMainNodeAffiliate mainItem) {
		if (mainItem.isTV()){
			return "23118631";
		} else if (mainItem.isBB()){
			return "23180771";
		} else if (mainItem.isFTEL()){
			return "23163801";
		} else {
			return null;
		}
	}

	/**
	 * Only NODO, matched ignoring case, returns a value; any other attribute returns null. The
	 * recorded result is an empty string, and the value is added to the recorded arguments
	 * instead.
	 */
	public String getMETAttrVal(final RuleAuxMethodsInterfaceAffiliate node, final String attribute) {
		String metAtrVal = null;
		
		try {
			if((!Utils.isNullOrEmpty(attribute)) 
					&& (attribute.equalsIgnoreCase("NODO"))) {
				// NODO always takes a fixed default value
				metAtrVal = defaultNodoValue;
			}
		} finally {
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(node);inpArg.add("MET Attribute: " + attribute);
				inpArg.add("Value: " + metAtrVal);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getMETAttrVal","", inpArg);
			}
		}
		return metAtrVal;
	}

	/**
	 * COMUNA and DISTRICT both map to the district, and REGION and CITY map to their own fields.
	 * An unknown attribute or a missing address returns an empty string.
	 */
	public String getInstAddrAttrVal(final RuleAuxMethodsInterfaceAffiliate node, final String attribute) {
		
		String instAdrAtr = "";
		
		try {
			AddressImpl installationAdrress = (AddressImpl)(node.getMainItemForNode().getInstallationAddress());
			if((null != installationAdrress) && (!Utils.isNullOrEmpty(attribute))) {
				if((attribute.equalsIgnoreCase("COMUNA")) || (attribute.equalsIgnoreCase("DISTRICT"))) {
					instAdrAtr = installationAdrress.getDistrictVal();
				} else if(attribute.equalsIgnoreCase("REGION")){
					instAdrAtr = installationAdrress.getregion();
				} else if(attribute.equalsIgnoreCase("CITY")){
					instAdrAtr = installationAdrress.getcity();
				} else {
					if(_log.canLogInfo()){
						_log.info("Method getInstAddrAttrVal is not implemented to fetch value of Installation Address Attribute passed by EPC");
					}
				}
			} else {
				if(_log.canLogInfo()){
					_log.info("Installation Address is not available");
				}
			}
		} finally {
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(node);inpArg.add("Address Attribute: " + attribute);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getInstAddrAttrVal",instAdrAtr, inpArg);
			}
			
			// The finally block runs before the return below, so a null read from the address is
			// replaced by an empty string before it reaches the caller.
			if (instAdrAtr == null)
			{
				_log.error("RulesImplementationAffiliate::getInstAddrAttrVal - instAdrAtr value is null for attribute "+ attribute) ;
				instAdrAtr = "";
			}
			
		}			
			
		return instAdrAtr;
	}
	
	
	
	
	/**
	 * Reads six limits from the main item's offer catalog properties. It counts decoders of each
	 * type, leaving out privately owned ones, and reports true if any type or the total exceeds
	 * its limit. Example: a total limit of 4 with 2 HD and 3 STD decoders gives 5 > 4, so true. A
	 * missing limit property makes parseInt throw.
	 */
	public boolean isDecoderCountExceeded(final RuleAuxMethodsInterfaceAffiliate iNode, final  boolean isUserRoleAuthorizationNeeded) {
		
 boolean isLimitExceeded = false;
 final ApTechImpl mainItem = getMainItemForRuleExp(iNode);
 // Checks run unless authorization is requested and the session user's roles allow skipping.
 // Short-circuit evaluation means the role lookup happens only when isUserRoleAuthorizationNeeded
 // is true.
 if((!isUserRoleAuthorizationNeeded || !isToSkipDecoderValidations()) || !isUserRoleAuthorizationNeeded) {
 if(null != mainItem) {
  if(null != mainItem.getOffer() && null != mainItem.getOffer().getCATALOG_ITEM()) {
   final int totalDecodersAllowed = Integer.parseInt(mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Total No of Decoders Allowed"));
   final int maxFullHdDecodersAllowed = Integer.parseInt(mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Max No of Full HD Decoders Allowed"));
   final int maxHdDecodersAllowed = Integer.parseInt(mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Max No of HD Decoders Allowed"));
   final int maxStdDecodersAllowed = Integer.parseInt(mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Max No of STD Decoders Allowed"));
   final int maxDtaHdDecodersAllowed = Integer.parseInt(mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Max No of DTA HD Allowed"));
   final int maxDtaSdDecodersAllowed = Integer.parseInt(mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Max No of DTA SD Allowed"));
   
   // Passing true drops decoders whose Acquisition_Type_WL is the PRIVATE_OWN code from every
   // count.
   final int fullHdDecodersCount = countChildrenByServiceTypeAndAttrNameAndAttrVal(iNode, "TVSTB", "Equipment_Type_TV", "DECO HD FULL PVR", true);
   final int hdDecodersCount = countChildrenByServiceTypeAndAttrNameAndAttrVal(iNode, "TVSTB", "Equipment_Type_TV", "DECO HD", true);
   final int stdDecodersCount = countChildrenByServiceTypeAndAttrNameAndAttrVal(iNode, "TVSTB", "Equipment_Type_TV", "DECO STD", true);
   final int dtaHdDecodersCount = countChildrenByServiceTypeAndAttrNameAndAttrVal(iNode, "TVSTB", "Equipment_Type_TV", "DECO DTA HD", true);
   final int dtaSdDecodersCount = countChildrenByServiceTypeAndAttrNameAndAttrVal(iNode, "TVSTB", "Equipment_Type_TV", "DECO DTA SD", true);
   final int totalDecodersCount = fullHdDecodersCount + hdDecodersCount + stdDecodersCount + dtaHdDecodersCount + dtaSdDecodersCount;
   
   if(fullHdDecodersCount > maxFullHdDecodersAllowed || hdDecodersCount > maxHdDecodersAllowed  ||
     stdDecodersCount > maxStdDecodersAllowed || dtaHdDecodersCount > maxDtaHdDecodersAllowed ||
     dtaSdDecodersCount > maxDtaSdDecodersAllowed || totalDecodersCount > totalDecodersAllowed) {
    isLimitExceeded = true;
   }
  }
 }
 }
 return isLimitExceeded;
}
	
	/**
	 * Checks whether the session user is allowed to skip the decoder validations.
	 * @return
	 */
	private boolean isToSkipDecoderValidations(){
		
		// A session without a user gives false, so nothing is skipped.
		HrmUserImpl user = (HrmUserImpl)(Object)IlSession.getSession().getUser();
		
		if (null != user) {
			// The user's roles are checked for the operation named SkipDecoderValidations.
			if(RoleOperations.isOperationAllowed(user.getmUserRolesVal(), "SkipDecoderValidations")){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * The method will check how many childrens are linked to the offer based on their service type and attribute name. It is used to count a specific equipment type.
	 * 
	 * @param node
	 * @param iAttrName
	 * @return
	 */
	public Integer countChildrenByServiceTypeAndAttrNameAndAttrVal(final RuleAuxMethodsInterfaceAffiliate node, final String serviceTypeCode, final String iAttrName, final String iAttrVal, final Boolean skipOwnWhileCounting) {
 
		// Walks all descendants collected by _getAllChildrens and counts component-type children
		// whose service type equals serviceTypeCode and whose iAttrName value equals iAttrVal.
		// With skipOwnWhileCounting true, privately acquired items are left out. Any exception,
		// including unboxing a null flag, resets the count to 0 and pushes a message.
		Integer count = 0;
		try {
			List<RuleAuxMethodsInterface> childNodeList = new ArrayList<RuleAuxMethodsInterface>();
			_getAllChildrens(node, childNodeList);
			for (final RuleAuxMethodsInterface childNode : childNodeList) {
				if(null != childNode && childNode.getCatalogItem().getitemType() == CatalogItemTypeTP.CO && (serviceTypeCode.equals(getServiceType((RuleMethodsInterfaceImpl)childNode)))) {
					final String attrValue = ((RuleMethodsInterfaceImpl)childNode).getAttribute(iAttrName);
					if(!Utils.isNullOrEmpty(attrValue) && iAttrVal.equals(attrValue) && skipOwnWhileCounting == false) {
						count++;
					} else if(!Utils.isNullOrEmpty(attrValue) && iAttrVal.equals(attrValue) && skipOwnWhileCounting == true && !((AcquisitionTypeTP.PRIVATE_OWN.getCode()).equals(((RuleMethodsInterfaceImpl)childNode).getAttribute("Acquisition_Type_WL")))) {
						count++;
					}
				}			
			}
		} catch(Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg); 
			count = 0;
		} 
		return count;
	}
	

		
	
	/**
	 * Synchronized on the instance. Each candidate discount must be effective now, not expired,
	 * and pass the role, PO, RC and site checks. The first passing one whose billing offer is not
	 * yet a child replaces older conditional discounts, is added with its description, scheme and
	 * value attributes, and returns true. A passing candidate already present leaves the flag true
	 * and the loop goes on. The final result is therefore set by the last candidate examined.
	 * Example: a present match followed by an expired one returns false.
	 */
	public synchronized boolean addConditionalDiscount(final RuleAuxMethodsInterfaceAffiliate node, final String orderType, final String salesChannel, final String currentPO_ID, final String sku, final String customerType, final String siteId) {
		boolean isToAddBO = false;		

		try {
			// Any active price plan that is new in the order action counts as an added discount
			// here, whatever its catalog item.
			if(isCampaignDiscountAlreadyAdded(node)){
				return false;
			}
					
			List<ConditionalDiscountBO> conditionalDiscountList = ConditionalDiscountBO.getConditionalDiscount(orderType, salesChannel, sku, customerType, node.getUserRegion(), siteId, currentPO_ID);
			if(null != conditionalDiscountList  && conditionalDiscountList.size() > 0) {
				HrmUserImpl user = getOnBehalfUser(node);
				// Without an on-behalf user the profile list is empty, so only a USER_ROLE of
				// "ALL" passes the role check.
				List profiles = (null == user) ? new ArrayList() : user.getmUserRolesVal();
		 
				// Both RC sums are calculated once and reused for every candidate's RC condition.
				Double baseRcWithoutDiscount = calculateBaseRCWithoutDiscount(node);
				Double totalRcWithoutDiscount = calculateTotalRCWithoutDiscount(node);
		 
				for(ConditionalDiscountBO conditionalDiscountBO: conditionalDiscountList) {
		 
					isToAddBO = true;
					// The effective date may equal the current date, and a null expiration date
					// means the discount does not expire.
					if(null != conditionalDiscountBO && (!conditionalDiscountBO.getEffectiveDate().after(TimeManagerFactory.get().getCurrentDate()) && 
							(conditionalDiscountBO.getExpirationDate() == null || !conditionalDiscountBO.getExpirationDate().before(TimeManagerFactory.get().getCurrentDate())))) {
		 
						if(validateRoleOfUser(profiles,conditionalDiscountBO.getUSER_ROLE()) && validatePOID(conditionalDiscountBO.getPO_ID(), currentPO_ID) &&
								validateRCForCondition(conditionalDiscountBO.getRC_CHARGE(),baseRcWithoutDiscount, totalRcWithoutDiscount) && validateSiteId(conditionalDiscountBO.getSITE_ID(), siteId)){
							if(null != conditionalDiscountBO && isToAddBO) {
								String discountBO = conditionalDiscountBO.getBO_ID();
								if(!node.hasChildByName(discountBO)) {
									removeOldConditionalDiscount(node);  // to prevent more than one discount BO to exist in same node.
									node.addChildByName(discountBO); 
									node.setAttribute("Discount_Description", conditionalDiscountBO.getDiscountDesc());
									node.setAttribute("Discount_Scheme", conditionalDiscountBO.getDiscountScheme());
									node.setAttribute("Discount_Value", conditionalDiscountBO.getDiscountValue());
									isToAddBO = true;
									return isToAddBO;
								}
							}
						} else {
							isToAddBO = false;
						}
					} else {
						isToAddBO = false;
					}
		 						
				}
			}
			
		} finally {
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(node);
				inpArg.add("Input parameter : orderType " + orderType + " : salesChannel " + salesChannel + " : sku " +  sku + " : customerType " + customerType + " : siteId " + siteId + " : UserRegion " + node.getUserRegion() + " : currentPO_ID " + currentPO_ID);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("addConditionalDiscount ",isToAddBO, inpArg);
			}
			
		}
		return isToAddBO;
	}
	
	
	/**
	 * Returns true at the first active price plan marked new in the order action.
	 */
	private boolean isCampaignDiscountAlreadyAdded(RuleAuxMethodsInterfaceAffiliate node) {
		List<NPCPricePlanNodeImpl> ppList = node.getAllPricePlans(APStatusTP.AC);
		for(Iterator it = ppList.iterator(); it.hasNext();)
		{
			NPCPricePlanNodeImpl apPricePlan = (NPCPricePlanNodeImpl) it.next();
	
	
			if(apPricePlan.isNewItemInOA()) {
				return true;
			}
		}
		return false;
	}



	/**
	 * Uses the configured maximum discount, or 50 when none is configured, and a configured parent
	 * CID list with a built-in default. It returns true unless a new billing offer was added under
	 * a listed parent. Otherwise it compares the discount percent with the maximum, allowing
	 * equality. Example: charges of 200, -50 under CID 199893 and -60 under another listed parent
	 * give 60 / 150 * 100 = 40.0, which is valid against 50.
	 */
	public boolean validateTotalRCDiscountOverTotalRCAmount(final RuleMethodsInterfaceAffiliate node)
	{
		
		String maxDiscount = ConfigItemServices.getConfigValueByName("MaximumDiscountAllowedForAutomaticDiscount");
		if(Utils.isNullOrEmpty(maxDiscount)) {
			maxDiscount="50";
		}

		boolean isValid = true;
		Double totalRCDiscount = 0.0;
		Double totalRC         = 0.0;
		Double DiscountPercent = 0.0;
		// Parsed before the try, so a non-numeric configured value throws before anything is
		// recorded.
		Double maxPercent = Double.parseDouble(maxDiscount); 
		Double baseAndOtherPlanDiscount = 0.0;
		
		try{
			
		NPCMainNodeAffiliate mainItem=(NPCMainNodeAffiliate)node.getMainItemForNode();
		List<NPCPricePlanNodeImpl> ppList = mainItem.getAllPricePlans(APStatusTP.AC);
		String validParentCompToChargeBO = ConfigItemServicesAffiliate.getConfigValueByName("ValidParentComponentsToChargeBO");
		if(Utils.isNullOrEmpty(validParentCompToChargeBO)) {
			validParentCompToChargeBO = "21946227:22030527:22029297:22023477:257373";
		}
		
		if(ppList == null) {
			return true;
		}
		if(ppList.isEmpty()) {
			return true;
		}
		boolean isNewValidBoAdded = false;
		for(Iterator it = ppList.iterator(); it.hasNext();){
			final NPCPricePlanNodeImpl apPricePlan = (NPCPricePlanNodeImpl) it.next();
			if((apPricePlan.isNewItem() || apPricePlan.isNewItemInOA()) && validParentCompToChargeBO.contains(apPricePlan.getParent().getCatalogItem().getCIdVal())) {
				isNewValidBoAdded = true;
				break;
			}	
		}
		if(!isNewValidBoAdded){
			return true;
		}
		
		for(Iterator it = ppList.iterator(); it.hasNext();){
			final NPCPricePlanNodeImpl apPricePlan = (NPCPricePlanNodeImpl) it.next();
			final List<ChargeInfo> chargeList = apPricePlan.getChargeInfos();
			for (Iterator iter = chargeList.iterator(); iter.hasNext();){	
				final ChargeInfo chargeInfo =  (ChargeInfo) iter.next();
				if(null != chargeInfo && chargeInfo.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.toString()))
				{
					final Double actualChargeAmt = chargeInfo.getactualPriceAsDouble();
					// A negative charge under a parent that is neither listed nor 199893 matches
					// none of these branches and is not counted at all.
					if(actualChargeAmt < 0 && validParentCompToChargeBO.contains(apPricePlan.getParent().getCatalogItem().getCIdVal()) && !"199893".equals(apPricePlan.getParent().getCatalogItem().getCIdVal())) {
						totalRCDiscount += actualChargeAmt;
					} else if(actualChargeAmt < 0 && "199893".equals(apPricePlan.getParent().getCatalogItem().getCIdVal())) {
						baseAndOtherPlanDiscount += actualChargeAmt;
					} else if(actualChargeAmt >=0) {
						totalRC += actualChargeAmt;;
					}
				}

			}

		}


		// Without any counted discount the percent stays 0 and the result stays true.
		if(-1*totalRCDiscount > 0 ) {
			DiscountPercent  = UtilsImpl.getInstance().roundTwoDecimals(-1*totalRCDiscount/(totalRC+ baseAndOtherPlanDiscount)*100);
			
			isValid = ( DiscountPercent <= maxPercent); 
		} 
		return isValid;
		} finally {
 			if(RulesImplementation.isDisplayRuleMessages())
 			{
 				List inpArg = new ArrayList();
 				inpArg.add(node);
 				inpArg.add("CurrentRCDiscount: " + DiscountPercent + "%");
 				inpArg.add("MaxAllowedRCDiscount: " + maxPercent + "%");
 				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("validateTotalRCDiscountOverTotalRCAmount",isValid, inpArg);
 			}
 		}
	}
	
	 /**
	  * This method calculates the recurring charge of the base plan component after its discounts
	  * @param node
	  * @return
	  */
	 public Double calculateBaseRCWithoutDiscount(final RuleMethodsInterfaceAffiliate node) {
		 
		// Sums the recurring charges of the active price plans under the main item's child named
		// 199893 and returns the positive total plus the discounts. Example: charges of 30, 10 and
		// -5 give 35.0. A missing component, or one with no negative charge, returns 0.0.
		Double totalRCDiscount = 0.0;
		Double totalRC = 0.0;
		Double baseRCAfterDiscount = 0.0;
		
		NPCComponentNodeAffiliate basePlanComponent = (NPCComponentNodeAffiliate)node.getMainItemForNode().getChildByNameImpl("199893");
		if (null == basePlanComponent) {
			return baseRCAfterDiscount;
		}
				
		List<NPCPricePlanNodeImpl> ppList = basePlanComponent.getAllPricePlans(APStatusTP.AC);
		for(Iterator it = ppList.iterator(); it.hasNext();)
		{
			final NPCPricePlanNodeImpl apPricePlan = (NPCPricePlanNodeImpl) it.next();
			final List<ChargeInfo> chargeList = apPricePlan.getChargeInfos();
			for (Iterator iter = chargeList.iterator(); iter.hasNext();){	
				final ChargeInfo chargeInfo =  (ChargeInfo) iter.next();
				if(null != chargeInfo && chargeInfo.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.toString()))
				{
					final Double actualChargeAmt = chargeInfo.getactualPriceAsDouble();
					if(actualChargeAmt < 0) {
						totalRCDiscount += actualChargeAmt;
					} else if(actualChargeAmt >=0) {
						totalRC += actualChargeAmt;;
					}
				}

			}
		} 
		// The net amount is returned only when some discount exists; without one the result is 0.0
		// even if positive charges were found.
		if(totalRCDiscount < 0) {
			baseRCAfterDiscount = totalRC + totalRCDiscount;
		}
		 return baseRCAfterDiscount;
	 }

	 /**
	  * Same calculation as calculateBaseRCWithoutDiscount but over every active price plan of the
	  * main item. It also returns 0.0 when no negative recurring charge exists.
	  */
	 public Double calculateTotalRCWithoutDiscount(final RuleMethodsInterfaceAffiliate node) {
		 
		Double totalRCDiscount = 0.0;
		Double totalRC = 0.0;
		Double totalRCAfterDiscount = 0.0;
		
		NPCMainNodeAffiliate basePlanComponent = (NPCMainNodeAffiliate)node.getMainItemForNode();
		
		List<NPCPricePlanNodeImpl> ppList = basePlanComponent.getAllPricePlans(APStatusTP.AC);
		for(Iterator it = ppList.iterator(); it.hasNext();)
		{
			final NPCPricePlanNodeImpl apPricePlan = (NPCPricePlanNodeImpl) it.next();
			final List<ChargeInfo> chargeList = apPricePlan.getChargeInfos();
			for (Iterator iter = chargeList.iterator(); iter.hasNext();){	
				final ChargeInfo chargeInfo =  (ChargeInfo) iter.next();
				if(null != chargeInfo && chargeInfo.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.toString()))
				{
					final Double actualChargeAmt = chargeInfo.getactualPriceAsDouble();
					if(actualChargeAmt < 0) {
						totalRCDiscount += actualChargeAmt;
					} else if(actualChargeAmt >=0) {
						totalRC += actualChargeAmt;;
					}
				}

			}
		} 
		if(totalRCDiscount < 0) {
			totalRCAfterDiscount = totalRC + totalRCDiscount;
		}
		return totalRCAfterDiscount;
	 }

	/**
	 * The role list is ';'-separated, and "ALL" on its own accepts any user. Otherwise one
	 * matching profile is enough. Example: "R1;R2" with profiles [R2] gives true. A null list
	 * throws on trim.
	 */
	public Boolean validateRoleOfUser(List profiles, String listOfUserRoles) {
		listOfUserRoles = listOfUserRoles.trim();
		String[] listOfRoles = listOfUserRoles.split(";");
		if((listOfRoles.length == 1) && (listOfUserRoles.equals("ALL"))) {
			return true;
		}
		for (String role : listOfRoles){
		  if (profiles.contains(role)){
			  return true;
			  }
		}
		return false;

	}

	/**
	 * The PO list is ';'-separated, and "ALL" on its own accepts anything. Otherwise the current
	 * PO must be listed, so a null current PO fails.
	 */
	public Boolean validatePOID(String listOfPO_IDs, String currentPO_ID) {
		listOfPO_IDs = listOfPO_IDs.trim();
		List<String> listOfPOs = Arrays.asList(listOfPO_IDs.split(";"));
		if((listOfPOs.size() == 1) && (listOfPO_IDs.equals("ALL"))) {
			return true;
		}
		return listOfPOs.contains(currentPO_ID);		
	}

	/**
	 * The condition format is "<target>_<operator>_<amount>", where target 1 uses the base RC and
	 * target 2 the total RC. Example: "2_>=_50" with a total of 60.0 gives true. Other targets
	 * give false. A value with fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	public Boolean validateRCForCondition(String conditionalRC, Double baseRcWithoutDiscount, Double totalRcWithoutDiscount) {
		conditionalRC = conditionalRC.trim();
		if(conditionalRC.equals("ALL")) {
			return true;
		}
		String[] separatedConditions = conditionalRC.split("_");
		if(separatedConditions[0].equals("1")) {
			return checkRCWithSign(separatedConditions[1], Double.valueOf(separatedConditions[2]), baseRcWithoutDiscount);
		} else if(separatedConditions[0].equals("2")) {
			return checkRCWithSign(separatedConditions[1], Double.valueOf(separatedConditions[2]), totalRcWithoutDiscount);
		}
		return false;
	}

	/**
	 * Supports only ">=", "<=" and "="; any other operator gives false. "=" uses Double.equals, so
	 * amounts must match exactly.
	 */
	private Boolean checkRCWithSign(String binaryOper, Double rcToCompare, Double currentRC) {
		if(binaryOper.equals(">=")) {
			return (currentRC >= rcToCompare);
		} else if (binaryOper.equals("<=")) {
			return (currentRC <= rcToCompare);
		} else if (binaryOper.equals("=")) {
			return (currentRC.equals(rcToCompare));
		}
		return false;
	}

	/**
	 * Same convention as the PO check: ';'-separated IDs, with "ALL" on its own accepting any
	 * site.
	 */
	private boolean validateSiteId(String siteIds, String currentSiteId) {
		siteIds = siteIds.trim();
		List<String> listOfSiteIds = Arrays.asList(siteIds.split(";"));
		if((listOfSiteIds.size() == 1) && (siteIds.equals("ALL"))) {
			return true;
		}
		return listOfSiteIds.contains(currentSiteId);	
	}
	
	
	
	/**
	 * When the node has an order action id, every active price plan new in the order action is
	 * removed through its parent. The campaign tracking row for the order action is then cleared
	 * in every case; an SQLException is pushed as a message.
	 */
	public void removeDiscountsAddedInCurrentOA(RuleAuxMethodsInterfaceAffiliate node)
	{
		if( null != node.getOrderActionId() ){
			List<NPCPricePlanNodeImpl> ppList = node.getAllPricePlans(APStatusTP.AC);
			for(Iterator it = ppList.iterator(); it.hasNext();){
				final NPCPricePlanNodeImpl apPricePlan = (NPCPricePlanNodeImpl) it.next();
				if(apPricePlan.isNewItemInOA()) {
					NPCComponentNodeAffiliate parentNodeForPP = (NPCComponentNodeAffiliate)apPricePlan.getParent();
					parentNodeForPP.removeChildByName(apPricePlan.getCatalogItem().getCIdVal())  ; 
				}
			}
		}
		try {
			JdbcBridgeImpl.updateCampaignTrackingOA(getOrderActionId(node), null, null, null, true);
		} catch (SQLException e) {  
			  IlMessage msg = new IlMessage(3009,e,true);
			  IlSession.getSession().getMessageStack().push(msg);
		}
		
	}
	
	
	/**
	 * Tries sources in order: the session's OnBehalfUserID, then the order's OnBehalfUserId
	 * attribute, then the creator of the order's first order action, then the session user. The
	 * order-based sources are consulted only when the node has an order action. Returns null when
	 * none yields a valid id; otherwise it looks up that user's details.
	 */
	public HrmUserImpl getOnBehalfUser(RuleAuxMethodsInterfaceAffiliate mainNode) {
		
		String userId = null;
		
		try{
			userId = (String)IlSession.getSession().getSessionLocalStorage().get("OnBehalfUserID");
			if(null != mainNode.getOrderActionForRuleExp()){
				if(!isValidUserId(userId)){
					OmOrderImpl order = (OmOrderImpl)mainNode.getOrderActionForRuleExp().getorder();
					DynOrderingAtr onBehalfUserIdAtr = order.getDynAtrContainer().getDynAtrByName(OmDYNAtrNameTP.OnBehalfUserId);
					if(null != onBehalfUserIdAtr && !StringUtil.isEmptyOrNull(onBehalfUserIdAtr.getDynAtrValAsString())){
						userId = onBehalfUserIdAtr.getDynAtrValAsString();
					}else if(!Utils.isNullOrEmpty(order.getOMORDER_ACTION_CHILDs()) && (null != order.getOMORDER_ACTION_CHILDs().get(0))){
						userId = ((OmOrderAction)order.getOMORDER_ACTION_CHILDs().get(0)).getCreatorIdVal();
					}
				}
			}
			if(!isValidUserId(userId)){
				userId = (String)IlSession.getSession().getUserId(); 
			}
			if(!(isValidUserId(userId))){ 
				return null;
			}
			
			return retrieveUserDetailsForRuleExp(userId);
		} finally {
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(mainNode);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getOnBehalfUser",userId, inpArg);
			}
		}
	}

	/**
	 * Rejects empty ids and the literal values "null", "server" and "unknown", ignoring case.
	 */
	private boolean isValidUserId(String userId) {
		boolean isEmptyUserId = UtilsImpl.getInstance().isEmpty(userId);
		if(isEmptyUserId || "null".equalsIgnoreCase(userId) || "server".equalsIgnoreCase(userId) || "unknown".equalsIgnoreCase(userId)){
			return false;
		}
		return true;
	}

	/**
	 * Any status other than errorCN takes the user from the holder. errorCN pushes a free-text
	 * error and returns null.
	 */
	protected HrmUserImpl retrieveUserDetailsForRuleExp(final String userId){
		HrmUserImpl user = null;
		final HrmUserHolder userHolder = new HrmUserHolder(null);
		final UserLogin userLogin = UserLogin.New(userId,(String)null);
		final ErrorCode st = HrInterface.getHrInstance().getUserInfo(userLogin,userLogin,userHolder);
		if(st!= ErrorCode.errorCN){
			user = (HrmUserImpl) userHolder.value;  
		}else{
			final IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, "During execution of RulesImplementationAffiliate::retrieveUserDetailsForRuleExp, Failed to retrieve User details from CRM for : "+userId+".");
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
		}
		_log.info("RulesImplementationAffiliate::retrieveUserDetailsForRuleExp got executed for OnBehalfUser: "+ userId+" And "+ "Login user: "+IlSession.getSession().getUserId());
		return user;
	}
	
	/**
	 * Looks up the APN profiles configured for the given RUT; the result may be null or empty.
	 */
	public List<ApnRutConfigurationBo> retrieveProfileList(final String iRutId) {
		List<ApnRutConfigurationBo> retVal = null;
		try {
			retVal = ApnRutConfigurationBo.getInfoByRUT(iRutId);
		} finally {
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(iRutId);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("retrieveProfileList",retVal, inpArg);
			}
		}
		return retVal;
	}
	
	/**
	 * Looks up the APN configuration details for a configuration name.
	 */
	public List<ApnConfigurationDetailsBo> retrieveApnDetailsList(final String iApnConfigName) {
		List<ApnConfigurationDetailsBo> retVal = null;
		try {
			retVal = ApnConfigurationDetailsBo.getInfoByApnConfigName(iApnConfigName); 
		} finally {
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(iApnConfigName);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("retrieveApnDetailsList",retVal, inpArg);
			}
		}
		return retVal;
	}
	
	/**
	 * All seven APN attributes come from an ApnInfo built from the whole details list with ',' as
	 * the delimiter, not from the single iApnDetails entry.
	 */
	public void updateApnAttributes(RuleMethodsInterfaceAffiliate iNode, ApnConfigurationDetailsBo iApnDetails,List<ApnConfigurationDetailsBo> apnDetailsList)
	{
		ApnInfo apnInfo = ApnConfigurationDetailsBo.updateApnInfoWithDelimiter(apnDetailsList,",");
		iNode.setAttribute("APN_Configuration_Name",apnInfo.getApnProfileX11());
		iNode.setAttribute("Upload_EQOSID",apnInfo.getUploadEQSIDX11());
		iNode.setAttribute("Download_EQOSID", apnInfo.getDownloadEQSIDX11());
		iNode.setAttribute("APN_ID", apnInfo.getApnIDX11());
		iNode.setAttribute("APN_Name", apnInfo.getApnValueX11());
		iNode.setAttribute("PDP_ID", apnInfo.getPDPIDX11());
		iNode.setAttribute("IP_Type", apnInfo.getApnTypeX11());
		
	}
	
	/**
	 * Returns the index of the first entry whose PDP id is "0", or -1 for an empty list or no such
	 * entry. Example: PDP ids "5", "0", "0" give 1.
	 */
	public int defaultApnDetailsPos(List<ApnConfigurationDetailsBo> apnDetailsList)
	{
		
		int pos = -1;
		int currentPos = 0;
		
		if(!Utils.isNullOrEmpty(apnDetailsList)) {
			for(final Iterator iterator= apnDetailsList.iterator(); iterator.hasNext();){
				final ApnConfigurationDetailsBo apnConfigDetails = (ApnConfigurationDetailsBo) iterator.next();		
				if(!(Utils.isNullOrEmpty(apnConfigDetails.getmPdpiD()))) {
					if(apnConfigDetails.getmPdpiD().equals("0")) {
						pos = currentPos;
						return pos;
					} 
				}
				currentPos++;
			}
		}
		return pos;
	}
	
	/**
	 * Acts only on a node that is new both as an item and in the order action. Every profile
	 * marked "Y" with details writes the APN attributes, so a later default profile overwrites an
	 * earlier one. Without any default profile, the first profile's details are used.
	 */
	public void updateApnDetailsWithDefaultProfileValues(RuleMethodsInterfaceAffiliate iNode) {
		List<ApnRutConfigurationBo> profileList = null;
		List<ApnConfigurationDetailsBo> apnDetailsList = null;
	
		String iRutId = null;
		// The customer lookup runs before the try block. A customer that is not found leaves the
		// RUT null, and null is passed to the profile lookup.
		final MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(((NPCMainNodeAffiliate)iNode.getMainItemForNode()).getCustomer().getCustomerId());
		if (null != customer)
		  {
		   iRutId = customer.getMIdentificationNumber();
		  }
		try {
			if(iNode.isNewItemInOA() && iNode.isNewItem()) {
				profileList = retrieveProfileList(iRutId);
				String apnConfigName = null;
				Boolean isDefaultPresent = false;
				if((!Utils.isNullOrEmpty(profileList)) && profileList.size() > 0 ) 
				{
					for(final Iterator iterator= profileList.iterator(); iterator.hasNext();)
					{				
						final ApnRutConfigurationBo profileVal = (ApnRutConfigurationBo)iterator.next();
						apnConfigName = profileVal.getmApnConfigurationName();
						if("Y".equalsIgnoreCase(profileVal.getmIsDefaultProfile()))
						{
							apnDetailsList = retrieveApnDetailsList(apnConfigName);
							if((!Utils.isNullOrEmpty(apnDetailsList)))
							{
								updateApnAttributes(iNode, apnDetailsList.get(0), apnDetailsList);
								isDefaultPresent = true;
							}
						}
					}
					if(!isDefaultPresent) {
						apnConfigName =  profileList.get(0).getmApnConfigurationName();
						apnDetailsList = retrieveApnDetailsList(apnConfigName);
						defaultApnDetailsPos(apnDetailsList);
						if((!Utils.isNullOrEmpty(apnDetailsList)))
						{
							updateApnAttributes(iNode, apnDetailsList.get(0), apnDetailsList);
						}
					}
				}
			}
		} finally {
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(iNode);inpArg.add(iRutId);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("updateApnDetailsWithDefaultProfileValues",iNode, inpArg);
			}
		}  
	}
	


	/**
	 * Search the DB for eligible campaigns and add the discount BOs for the valid ones
	 *  
	 * @param node
	 * @param orderActionType
	 * @param sku
	 * @param existingSKU
	 * @param poCID
	 * @param existingPoCID
	 */
	public synchronized void addCampaignDiscount(RuleAuxMethodsInterfaceAffiliate node, String orderActionType, String sku,
			String existingSKU, String poCID, String existingPoCID) {
		// Synchronized on the instance. PR order actions look up eligible campaigns by the
		// customer's identification number (RUT), and other types look them up by the main item's
		// MSISDN. The campaigns are loaded and sorted, and the first one that passes
		// isValidCampaign supplies the billing offer to add. A tracking row is written only when
		// the offer is actually added. SQLException is pushed as a message.
		String campaignID = null;
		String idType = null;
		String idValue = null;

		CampaignsBO campaignsBO = null;
		List<String> eliglibleCampaignIDs = null;
		List<CampaignsBO> campaignBoList = new ArrayList<CampaignsBO>();

		String eligibleBO = null;
		String orderActionID = getOrderActionId(node);
		boolean isBOadded = false;
		try {

			if (ActionTypeTPImpl.PR.getCode().equals(orderActionType)) {
				// request for eligible campaigns on RUT if OA Type is PR on Product Node
				MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer
						.GetCustomerByCustomerId(node.getCustomer().getCustomerId());

				String rut = (null == customer ? null : customer.getMIdentificationNumber());
				idType = "RUT";
				idValue = rut;
				// A missing identifier skips the query and leaves the list null, so nothing is
				// added.
				eliglibleCampaignIDs = (null == idValue ? null : JdbcBridgeImpl.getEligibleCampaigns(idType, idValue));
			} else {
				// request for eligible campaigns on MSISDN
				idType = "MSISDN";
				idValue = (String) node.getMainItemForNode().getAttribute("MSISDN");
				eliglibleCampaignIDs = (null == idValue ? null : JdbcBridgeImpl.getEligibleCampaigns(idType, idValue));
			}

			if (null != eliglibleCampaignIDs && !eliglibleCampaignIDs.isEmpty()) {

				for (Iterator it = eliglibleCampaignIDs.iterator(); it.hasNext();) {
					campaignID = (String) it.next();
					campaignsBO = CampaignsBO.searchByKey(campaignID);
					if (null != campaignsBO) {
						campaignBoList.add(campaignsBO);
					}
				}
				// The order comes from CampaignsBO's natural ordering, and only the first valid
				// campaign after sorting is used.
				Collections.sort(campaignBoList);

				// get sub order actions of current order action
				List<String> currOASubTypes = getCurrentOASubTypes(node, orderActionType);

				// Validate each campaign in campaignBoList to find valid campaign
				for (Iterator it = campaignBoList.iterator(); it.hasNext();) {
					campaignsBO = (CampaignsBO) it.next();
					if (null == campaignsBO
							|| !isValidCampaign(campaignsBO, existingPoCID, poCID, existingSKU, sku, orderActionType, currOASubTypes)) {
						continue;
					}

					eligibleBO = campaignsBO.getBO_CID();
					campaignID = campaignsBO.getCAMPAIGN_ID();
					break;
				}
				
				// If valid eligibleBO is not null, then validation passed
				if (null != eligibleBO && !node.hasChildByName(eligibleBO)) {
					node.addChildByName(eligibleBO);
					JdbcBridgeImpl.updateCampaignTrackingOA(orderActionID, campaignID, idType, idValue, false);
					isBOadded = true;
				}									
			}

		} catch (SQLException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} finally {
			if (RulesImplementation.isDisplayRuleMessages()) {
				List<RuleAuxMethodsInterfaceAffiliate> inpArg = new ArrayList<RuleAuxMethodsInterfaceAffiliate>();
				inpArg.add(node);
				String msgEligibleCampaign = "Campaign: " + campaignID + " is eligible for OA: " + orderActionID;
				String msgNoEligibleCampaign = "No Eligible Campaigns for OA: " + orderActionID;
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("addCampaignDiscount",
						isBOadded ? msgEligibleCampaign : msgNoEligibleCampaign, inpArg);
			}
		}
		return;
	} 

	/**
	 * For order action types other than PR and PI, adds the ReplaceOfferParent code when the order
	 * action replaces the offer, and "RE" when component 201573 is replaced. PR and PI get an
	 * empty list.
	 */
	public List<String> getCurrentOASubTypes(RuleAuxMethodsInterfaceAffiliate node, String orderActionType) {
		List<String> currOASubTypes = new ArrayList<String>();
		final List<String> copOATypes = Arrays.asList(ActionTypeTP.PR.getCode(), ActionTypeTPImpl.PI.getCode());

		// if the order type is other than COP, check whether it is Replace Offer Order
		// Action
		if (!copOATypes.contains(orderActionType) && isReplaceOfferOrderAction(node)) {
			currOASubTypes.add(ActionTypeTP.ReplaceOfferParent.getCode());
		}

		// if the order type is other than COP, check whether the component is replaced
		if (!copOATypes.contains(orderActionType) && isReplaceComponentOrderAction(node, "201573")) { 
			currOASubTypes.add("RE"); 
		}

		return currOASubTypes;
	}

	/**
	 * Each check is ANDed with the one before it: date window, existing PO, new PO, existing SKU,
	 * new SKU, order action type, then subtype. The existing PO and SKU are checked only when the
	 * campaign defines them.
	 */
	private boolean isValidCampaign(CampaignsBO campaignsBO, String existingPoCID, String poCID, String existingSKU,
			String sku, String orderActionType, List<String> currOASubTypes) {
		boolean isToValidateExistingPOCID = false;
		boolean isToValidateExistingPOSku = false;
		boolean areValidPOs = false;
		boolean areValidSKUs = false;

		// 1. Valid Campaign if
		// 1.1 current date is within Start date and End Date
		// 1.2 existing PO
		// 1.3 new PO
		// 1.4 existing SKU
		// 1.5 new SKU
		// 1.6 validate OA Type
		// 1.7 validate OA Sub Type
		boolean isValidOnCurrentDate = DateTimeImpl.between(TimeManagerFactory.get().getCurrentDate(),
				campaignsBO.getSTART_DATE(), campaignsBO.getEND_DATE());

		isToValidateExistingPOCID = null != campaignsBO.getEXISTING_PO_CID();
		if (currOASubTypes.contains(ActionTypeTP.ReplaceOfferParent.getCode())) { // Check if RO OA Subtype added
		} else { // RO OA Subtype is not added.
			// Outside a replace-offer order action the existing PO is cleared, so a campaign
			// listing specific existing POs, rather than "ALL", fails.
			existingPoCID = null;
		}

		areValidPOs = isValidOnCurrentDate && (!isToValidateExistingPOCID || validatePOID(campaignsBO.getEXISTING_PO_CID(), existingPoCID))
				&& validatePOID(campaignsBO.getNEW_PO_CID(), poCID);

		isToValidateExistingPOSku = null != campaignsBO.getEXISTING_SKU();
		if (currOASubTypes.contains("RE")) { // Check if currOASubType is added
		} else {
			// Likewise, without the "RE" subtype the existing SKU is cleared and only an "ALL"
			// existing-SKU rule can pass.
			existingSKU = null;
		}
		areValidSKUs = areValidPOs && (!isToValidateExistingPOSku || validateSKU(campaignsBO.getEXISTING_SKU(), existingSKU))
				&& validateSKU(campaignsBO.getNEW_SKU(), sku);

		boolean isValidOAType = areValidSKUs && validateOAType(campaignsBO.getOA_TYPE(), orderActionType);

		boolean isValidSubOAType = isValidOAType && validateSubOAType(campaignsBO.getOA_SUB_TYPE(), currOASubTypes);

		return isValidSubOAType;
	}

	/**
	 * "ALL" on its own accepts any subtype. Otherwise at least one current subtype must be listed,
	 * so an empty current list fails.
	 */
	public boolean validateSubOAType(String oaSubType, List<String> currOASubTypes) {
		List<String> oaSubTypes = Arrays.asList(oaSubType.trim().split(";"));

		if ((oaSubTypes.size() == 1) && (oaSubType.trim().equals("ALL"))) {
			return true;
		}

		return (!(Collections.disjoint(currOASubTypes, oaSubTypes)));
	}

	/**
	 * The result is true when either check finds a replacement. The before-save check runs only
	 * when the after-save check finds none.
	 */
	public boolean isReplaceComponentOrderAction(final RuleAuxMethodsInterfaceAffiliate node, String componentCID) {

		boolean isComponentReplacedAfterSave = checkReplaceComponentAfterSave(node, componentCID);
		boolean isComponentReplacedBeforeSave = isComponentReplacedAfterSave ? true : checkReplaceComponentBeforeSave(node, componentCID);

		return isComponentReplacedBeforeSave;
	}

	/**
	 * True when the existing main item has a child with the CID and the negotiated main node also
	 * has a new component with the same catalog id.
	 */
	public boolean checkReplaceComponentBeforeSave(RuleAuxMethodsInterfaceAffiliate node, String componentCID) {
		boolean isOldCompFound = false;
		boolean isNewCompFound = false;

		List<RuleAuxMethodsInterface> allChildren = node.getMainItemForRuleExp().getAllChildrens();
		List<RuleAuxMethodsInterface> childrenNode = ((NPCMainNodeAffiliate) node.getMainItemForNode()).getAllChildrens();

		for (RuleAuxMethodsInterface component : allChildren) {
			if (componentCID.equals(((ApItem) component).getCatalogItemIdVal())) {
				isOldCompFound = true;
				break;
			}

		}

		if (!isOldCompFound) {
			return false;
		}

		for (RuleAuxMethodsInterface component : childrenNode) {
			if (component instanceof NPCComponentNode) {
				if (component.isNewItem() && componentCID.equals(((NPCComponentNode) component).getCatalogID())) {
					isNewCompFound = true;
					break;
				}
			}
		}

		return isNewCompFound;

	}

	/**
	 * Among the order action's non-cancelled versions with the CID, requires both a ceased and an
	 * active one.
	 */
	public boolean checkReplaceComponentAfterSave(RuleAuxMethodsInterfaceAffiliate node, String componentCID) {
		boolean isCeasedCompFound = false;
		boolean isActiveCompFound = false;

		List<RuleAuxMethodsInterface> compList = retrieveComponentFromOA(
				node.getMainItemForNode().getOrderActionForRuleExp(), componentCID);

		for (RuleAuxMethodsInterface item : compList) {
			if (APStatusTP.CE.getCode().equals(item.getStatus())) {
				isCeasedCompFound = true;
				break;
			}
		}

		if (!isCeasedCompFound) {
			return false;
		}

		for (RuleAuxMethodsInterface item : compList) {
			if (APStatusTP.AC.getCode().equals(item.getStatus())) {
				isActiveCompFound = true;
			}
		}

		return isActiveCompFound;

	}

	/**
	 * Keeps order action versions of the affiliate rule type whose catalog item id matches,
	 * skipping those whose version state is CA.
	 */
	public List<RuleAuxMethodsInterface> retrieveComponentFromOA(final OmOrderActionImpl oa, final String componentCID) {

		List componentsList = oa.getAP_VERSIONsVal();
		ArrayList<RuleAuxMethodsInterface> components = new ArrayList<RuleAuxMethodsInterface>();

		for (Object comp : componentsList) {
			if (comp instanceof RuleAuxMethodsInterfaceAffiliate && (componentCID.equals(((ApTechImpl) comp).getCatalogItemIdVal())))
				if (!APStateTP.CA.equals(((RuleAuxMethodsInterface) comp).getItemVal().getVersionStateVal())) {
					components.add((RuleAuxMethodsInterface) comp);
				}
		}

		return components;
	}

	/**
	 * Same ';' list with the "ALL" convention, matched against the current order action type.
	 */
	public boolean validateOAType(String oaType, String CurrOrderActionType) {

		List<String> oaTypes = Arrays.asList(oaType.trim().split(";"));

		if ((oaTypes.size() == 1) && (oaType.trim().equals("ALL"))) {
			return true;
		}
		return oaTypes.contains(CurrOrderActionType);
	}

	/**
	 * Same ';' list with the "ALL" convention. A null rule value throws on trim, and
	 * isValidCampaign always passes the campaign's NEW_SKU here.
	 */
	public boolean validateSKU(String sku, String currentSKU) {

		List<String> listsku = Arrays.asList(sku.trim().split(";"));

		if ((listsku.size() == 1) && (sku.trim().equals("ALL"))) {
			return true;
		}

		return listsku.contains(currentSKU);
	}
	
	/**
	 * An empty customer id or a null billing offer returns 0 without querying or recording. The
	 * count query uses the partition key derived from the customer id. An exception leaves the
	 * count at 0 and pushes a message.
	 */
	public Integer countOfBillingOfferOnCustomer(final RuleAuxMethodsInterfaceAffiliate node, String billingOffer) {
		int count = 0;
		String customerId = node.getCustomer().getCustomerId();
		if(!Utils.isNullOrEmpty(customerId) && billingOffer != null) {
			try {
				int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
				count =  JdbcBridgeImpl.getCountOfBillingOfferOnCustomer(customerId,partitionKey,billingOffer);  
				return count;
			} catch(Exception e) {				  
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMESSAGE_STACKVal().push(msg); 
			} finally {
				if(RulesImplementation.isDisplayRuleMessages()){
					List inpArg = new ArrayList();
					inpArg.add(node); 
					inpArg.add("Customer: " + customerId);
					inpArg.add("Billing Offer: " + billingOffer);
					inpArg.add("Count: " + count);
					RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("CountOfBillingOfferOnCustomer",node, inpArg);
				}
			}
		}
		return count;
	}

	/**
	 * Removes, through each plan's parent, every active price plan whose CID is registered as a
	 * conditional discount, so at most the newly added one remains.
	 */
	private void removeOldConditionalDiscount(RuleAuxMethodsInterfaceAffiliate node) {
		List<NPCPricePlanNodeImpl> ppList = node.getAllPricePlans(APStatusTP.AC);
		for(Iterator it = ppList.iterator(); it.hasNext();){
			final RuleAuxMethodsInterface apPricePlan = (RuleAuxMethodsInterface) it.next();
			if (ConditionalDiscountBO.isConditionalDiscount(apPricePlan.getCatalogItem().getCIdVal())) {
				apPricePlan.getParentVal().removeChildByName(apPricePlan.getCatalogItem().getCIdVal())  ; 
			}
		}
		
	}




/**
 * Counts all new and existing BOs added to the customer based on the customer bill cycle start date.
 * It also counts the ceased from existing billing offers.
 * @param iNode
 * @param allBOAllowedCount
 * @return
 */
public boolean countAllBOBasedOnBillingCycle(RuleAuxMethodsInterfaceImpl iNode, int allBOAllowedCount) {
		
		// Returns true while the count stays within allBOAllowedCount. The count includes new
		// billing offers, existing ones started after the cycle start, and billing offers ceased
		// in this or earlier order actions that started after it. Example: a limit of 3 with two
		// new offers, one existing offer started in the cycle and one ceased in the cycle gives 4,
		// so false. A missing cycle start date gives false, and an exception gives true.
		int counter = 0;
		
		try
		{ 
			
			//Customer Cycle Start Date. Get from Customer Details
			Date startDate = getBillCycleStartDate(iNode);
			if (null == startDate)
			{
				return false;
			}
			List<RuleAuxMethodsInterface> children = iNode.getAllChildrens();
			for(RuleAuxMethodsInterface child : children)
			{
				//if child is Billing Offer Node
				if((child instanceof NPCPricePlanNode) || (child instanceof ApPricePlan))
				{
					// A price plan node without an item is new in this order, so it counts
					// regardless of dates.
					if(null == child.getItemVal())
					{
						counter++; //for new nodes
	
						if(counter > allBOAllowedCount){
							return false;
						}
					} else { 
						ApItem pp = child.getItemVal();
						if((null != pp.getStartDateVal()) && (pp.getStartDateVal()).after(startDate)){
							counter++;
							if(counter > allBOAllowedCount){
								return false;
							}
						}
					}
				} else {
					// count the billing offers ceased under the component in the current OA and in previous OAs
					List<RuleAuxMethodsInterface> ceasedPPsInCurrentOA = child.getCeasedSubAssociatoinsForRules();
					for(RuleAuxMethodsInterface ceaseChild : ceasedPPsInCurrentOA)
					{
						if(ceaseChild instanceof NPCPricePlanNode)
						{
							NPCPricePlanNode ppNode = (NPCPricePlanNode) ceaseChild;
							if(ppNode.isPricePlan() && APStatusTP.CE.getCode().equals(ppNode.getStatus()) && (ppNode.getItem().getStartDateVal()).after(startDate))
							{
								counter++;
							}
						}
					}
					// Adds ceased price plans from earlier order actions, read from the child's
					// existing item.
					counter = getCeasedCompAndPPRForPreviousOAs(child, startDate, counter);
				}
			}
			
			// Ceased components of the current order action are added last; the limit is checked
			// again only after this step.
			counter = getCeasedCompAndPPRecurForCurrentOA(iNode, startDate, counter);
			if(counter > allBOAllowedCount){
				return false;
			}
			return true;
		}
		
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg); 			
			return true; 
		}
		finally
		{
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(iNode); 
				inpArg.add("Allowed BO Count: " + allBOAllowedCount);
				inpArg.add("Current Count: " + counter);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("countAllBOBasedOnBillingCycle",iNode, inpArg);
			}
		}
	}



/**
 * Recurses into ceased affiliate components and counts ceased price plan children, or ceased price
 * plans directly, whose start date is after startDate. If an exception occurs, the count reached
 * so far is returned and a message is pushed.
 */
public int getCeasedCompAndPPRecurForCurrentOA(RuleAuxMethodsInterface iNode, Date startDate, int counter) {
	try{

		List<RuleAuxMethodsInterface> ceasedComp = iNode.getCeasedSubAssociatoinsForRules();

		for(RuleAuxMethodsInterface ceased : ceasedComp) {
			if(ceased instanceof NPCComponentNodeAffiliate) {
				counter = getCeasedCompAndPPRecurForCurrentOA(ceased, startDate, counter);
			}
			if(ceased instanceof NPCComponentNode) {
				NPCComponentNode node = (NPCComponentNode) ceased;
				for (NPCNode childNode : node.getChildren()) {
					if (childNode.isPricePlan() && APStatusTP.CE.getCode().equals(childNode.getStatus()) && (childNode.getItem().getStartDateVal()).after(startDate))
					{
						counter++;
					}
				}
			} else {
				if (ceased instanceof NPCPricePlanNode) {
					NPCPricePlanNode ppNode = (NPCPricePlanNode) ceased;
					if(ppNode.isPricePlan() && APStatusTP.CE.getCode().equals(ppNode.getStatus()) && (ppNode.getItem().getStartDateVal()).after(startDate))
					{
						counter++;
					}
				}
			}
		}

	} catch(Exception e) {
		IlMessage msg = new IlMessage(3009,e,true);
		IlSession.getSession().getMessageStack().push(msg); 
	}

	return counter;


}
	
	
	/**
	 * New children without an item leave the counter unchanged. Otherwise every ceased price plan
	 * of the item that started after startDate adds one.
	 */
	public int getCeasedCompAndPPRForPreviousOAs(RuleAuxMethodsInterface child, Date startDate, int counter)	{
		
		if(null == child.getItemVal()) {
			return counter;
		}
		List<ApPricePlanImpl> allCeasedPPInPrevOAs = ((ApTechAffiliate)child.getItemVal()).getAllPricePlans(APStatusTP.CE);
		for(ApPricePlanImpl ceasedPP : allCeasedPPInPrevOAs)
		{
			if((ceasedPP.getStartDateVal()).after(startDate) )
			{
				counter++;
			}
		}
		return counter;		
	}
	

/**
 * Tries the order action's bill cycle start date first. Next comes the order's CYCLE_START_DATE
 * attribute, parsed as "yyyy-MM-dd HH:mm:ss". Last, it asks the customer interface for cycle info.
 * An attribute equal to defaultStartDate is treated as unset, and a parse failure pushes a message
 * and falls through to the customer lookup. The result may be null, and the caller then returns
 * false.
 */
public Date getBillCycleStartDate(RuleAuxMethodsInterfaceImpl iNode) {
		
		SimpleDateFormat format = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		Date startDate = null;
		String customerId = null;
		String defaultStartDate = "2013-01-01 00:00:00";
		
		try
		{ 
	
			//1. Order Action
			if(null != iNode.getOrderActionForRuleExp()){
				startDate = iNode.getOrderActionForRuleExp().getm_BillCycleStartDate();
			}
	
			if(null == startDate && null != iNode.getOrderActionForRuleExp()){
			//2. Order Dynamic Attribute Cycle_Start_Date	
				OmOrderImpl order = (OmOrderImpl)iNode.getOrderActionForRuleExp().getorder();
				DynOrderingAtr cycleStartDate = order.getDynAtrByName(OmDYNAtrNameImplTP.CYCLE_START_DATE);
				if(null != cycleStartDate)
				{
					try {
						if(!defaultStartDate.equals(cycleStartDate.getDynAtrValAsString())) {
							startDate = format.parse(cycleStartDate.getDynAtrValAsString());
						}
					} catch (ParseException e) {
						IlMessage msg = new IlMessage(3009,e,true);
						IlSession.getSession().getMessageStack().push(msg); 	
						startDate = null;
					}
				}
			}
			
			if(null == startDate){ 
				ErrorCode status = ErrorCode.successCN;
				customerId = getCustomerID(iNode);
				final MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId); 
				if(null != customer) {
					status = callInterfaceGetCycleInfo(customer);
				}  
				if(status == ErrorCode.successCN && null != customer && null != customer.getCycleStartDate()){
					startDate = customer.getCycleStartDate();
				}
				
			    if(null == customerId || null == customer || null == startDate) {
					_log.error("RulesImplementationAffiliate.getBillCycleStartDate(RuleAuxMethodsInterfaceImpl) - Unable to retrieve cycle Start date for customer" + customerId );   
				}
			}
		}

		catch(Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);			
		}
		finally
		{
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(iNode); 
				inpArg.add("Customer: " + customerId);
				inpArg.add("startDate: " + startDate);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getBillCycleStartDate",iNode, inpArg);
			}
		}
		return startDate;
	}

	/**
	 * Prefers the customer id on the main item for rule expressions and falls back to the
	 * negotiated main node's customer; exceptions leave it null.
	 */
	private String getCustomerID(RuleAuxMethodsInterfaceImpl iNode) {
		String customerId = null;
		
		try { 
			if(null != getMainItemForRuleExp(iNode)){
			customerId = getMainItemForRuleExp(iNode).getCustomerIdVal();
		}
		if(null == customerId)
		{
			if(null != ((NPCMainNodeAffiliate)iNode.getMainItemForNode())){
				customerId = ((NPCMainNodeAffiliate)iNode.getMainItemForNode()).getCustomer().getCustomerId();				
			}
		}
		} catch(Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);			
		} finally {
			if(RulesImplementation.isDisplayRuleMessages()){
				List inpArg = new ArrayList();
				inpArg.add(iNode); 
				inpArg.add("Customer: " + customerId);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getCustomerID",iNode, inpArg);
			}
		}
		return customerId;
	}
	
	
	/**
	 * Returns the difference between two dates
	 * @param date1
	 * @param date2
	 * @param param
	 * @return int
	 */
	public int dateDifference(RuleAuxMethodsInterfaceImpl iNode, Date date1, Date date2, String param) {

		// Returns -9999 when the inputs fail validation or an exception occurs. Otherwise the
		// dates are ordered earlier then later, rounded, and measured in days (D), years (Y) or
		// months (M), so the result does not depend on argument order. With equal dates neither
		// calendar is set from them, and both keep the time they were created with.
		int dateDifferenceInt = -9999;
		final GregorianCalendar startDate = new GregorianCalendar();
		final GregorianCalendar endDate = new GregorianCalendar();
		try {
			if(!dateValidation(date1, date2, param)) {
				return dateDifferenceInt;
			}
			if(date1.before(date2)) {
				startDate.setTime(DateTime.roundTime(date1));
				endDate.setTime(DateTime.roundTime(date2));
			} else if (date1.after(date2)) {
				startDate.setTime(DateTime.roundTime(date2));
				endDate.setTime(DateTime.roundTime(date1));
			}
			if(param.equals("D")) {
				dateDifferenceInt = DateTime.getDayDiff(endDate.getTime(), startDate.getTime());
			} else if(param.equals("Y")) {
				dateDifferenceInt = DateTimeImpl.getYearDiff(startDate, endDate);
			} else if (param.equals("M")) {
				dateDifferenceInt = DateTimeImpl.getMonthDiff(startDate, endDate);
			}
			return dateDifferenceInt;	
		} catch (final Exception ex) {
			final IlMessage msg = new IlMessage(3009,ex,true);
			IlSession.getSession().getIlMessageStack().push(msg); 			
		} finally {
			if(isDisplayRuleMessages()){
				final List<Object> inpArg = new ArrayList<Object>();
				inpArg.add(iNode);
				inpArg.add(date1);
				inpArg.add(date2);
				inpArg.add(param); 
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("dateDifference",dateDifferenceInt, inpArg);
			}
		}
		return dateDifferenceInt;
	}
	
	
	
	/**
	 * Validation method for passed parameters of dateDifference method
	 * @param date1
	 * @param date2
	 * @param param
	 * @return true - if every hting passes validation, else false
	 */
	private boolean dateValidation(Date date1, Date date2, String param)
	{
		// All three arguments must be non-null and the unit must be exactly "D", "M" or "Y".
		if(date1 != null && date2 != null && param != null) {
			if(param.equals("D") || param.equals("M") || param.equals("Y")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	
	/**
	* Returns true if there is a network technology change ( thechnology of new main product is different from the old one)
	* @param iNode
	* @return true if there is a network technology change
	*/
	
	public boolean isNetworkTechnologyChanged(RuleAuxMethodsInterfaceAffiliate iNode){
 
		// Without an order action no technology change is reported.
		OmOrderActionImpl orderAction = getOrderAction (iNode.getMainItemForNode());
		if (null != orderAction){
			return orderAction.isChangeInTechnologyForWireline();
		}
		return false;

	}
 
 	
	/**
	 * Reads the IS_TO_SKIP_SCHEDULE_TECHNICIAN flag from the order action; false when there is
	 * none.
	 */
	public boolean isTechnicianOverride(RuleMethodsInterfaceAffiliate mainNode) {
		boolean isTechnicianSkipped = false;
		final OmOrderActionImpl orderAction = getOrderAction(mainNode.getMainItemForNode());
		if(orderAction != null) {
			isTechnicianSkipped = orderAction.getBooleanValueFromDynAtrFromOA(OmDYNAtrNameAffiliateTP.IS_TO_SKIP_SCHEDULE_TECHNICIAN);
		}
		return isTechnicianSkipped;
	}

	/**
	 *  Method to check if all Mandatory STB is present  
	 */
	 public boolean isMandatorySTBPresent(RuleMethodsInterfaceAffiliate iNode) {
		 // Collects the Equipment_Type_TV values of the STBs and requires every comma-separated
		 // type in the offer's "Mandatory STB Type" to be present. Example: "DECO HD,DECO STD"
		 // with only a DECO HD STB gives false. A missing or empty mandatory list also gives
		 // false. The split does not trim, so a space after a comma becomes part of the type.
		 boolean isMandatoryStbPresent = false;
		 try {
			 	//Retrieve all the STB in the component based on caption.
				 	
				List<RuleAuxMethodsInterface> components = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(iNode, "23118961");
				List<RuleAuxMethodsInterface> stbList = new ArrayList<RuleAuxMethodsInterface>() ;
				Set<String> stbSet = new HashSet<String>();
				for(RuleAuxMethodsInterface comp : components) {
					stbList.addAll(RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID
							((RuleAuxMethodsInterfaceImpl)comp, "23118991"));  // Obtained the list of STB's  
				}
						
				for (RuleAuxMethodsInterface stb : stbList) { 
					stbSet.add((String)stb.getAttribute("Equipment_Type_TV"));
				}	
				
				Set<String>  stbMandatorySet = new HashSet<String>() ;
				String madatoryEquipmentType = null;
				// Only these two node kinds provide offer attributes; any other node leaves the
				// mandatory type null.
				if(iNode instanceof NPCComponentNodeAffiliate) {
					 madatoryEquipmentType = ((NPCComponentNodeAffiliate)iNode).getOfferAttributeValue("Mandatory STB Type");
				} else if(iNode instanceof ApTechAffiliate) {
					 madatoryEquipmentType = ((ApTechAffiliate)iNode).getOfferAttributeValue("Mandatory STB Type");
				}
				if(!(Utils.isNullOrEmpty(madatoryEquipmentType))) {
					String[] mandatorySTBarr= madatoryEquipmentType.split(",");
					
					for(String equip_type:mandatorySTBarr) 
						stbMandatorySet.add(equip_type);
			  	
					isMandatoryStbPresent = stbSet.containsAll(stbMandatorySet);
				}
					
		 } finally {
			 if(RulesImplementation.isDisplayRuleMessages()){
				 List inpArg = new ArrayList();
				 inpArg.add(iNode);  
				 RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isMandatorySTBPresent",isMandatoryStbPresent, inpArg);
			 }
		 }
		return isMandatoryStbPresent; 
	 }
	 
	 /**
	  * Looks at the catalog's sub-relations in the sales date context and handles only the first
	  * billing offer that matches the node's tech, equipment and acquisition type. Existing
	  * children are scanned in order. A child with the same CID ends the method, and billing
	  * offers with an acquisition type seen before that child are removed. If no child has the
	  * CID, the offer is added.
	  */
	 public void addBOBasedOnTechTypeAcquisition(RuleAuxMethodsInterfaceImpl iNode) {
			CompositeCatalogItem composite = (CompositeCatalogItem)(Object)iNode.getCatalogItem();
				if (composite != null) {
					Relation rootRelation = ((RuleAuxMethodsInterface)iNode).getRootRelationVal();
					Relation previousRelation = ((RuleAuxMethodsInterface)iNode).getPreviousRelationVal();
					@SuppressWarnings("unchecked")
					
					ListSet allSubRels = new ProtectableListSet(composite.getRelevSubRelByDate(rootRelation, previousRelation, null, Dates.dateContextSalesCN, BooleanValTP._0));
					List<RuleAuxMethodsInterface> existingChildList = getChildren(iNode);

					String acquistionType = null;
					// only the first matching billing offer is handled
					for (Iterator relIterator = allSubRels.iterator(); relIterator.hasNext();) {
							Relation r = (Relation)relIterator.next();
							final PcCatalogItem child = r.getCHILD();
							if (CatalogItemTypeTP.PP.equals(child.getItemTypeVal())){
								if(isBOToBeAdded(child, iNode))
								{
									for(RuleAuxMethodsInterface existingChild:existingChildList)
									{
										if(existingChild.getCatalogItem().getCIdVal().equals(child.getCIdVal()))
										{
											return;
										}
										else if(CatalogItemTypeTP.PP.equals(existingChild.getItemType()))
										{
											acquistionType = existingChild.getCatalogItem().getDynBillPropValueByName("Acquisition Type");
											if(!UtilsImpl.getInstance().isEmptyValue(acquistionType))
												 removeChildByName(iNode,existingChild.getCatalogItem().getCIdVal());
												
										}
										acquistionType = null;
									}
									addChildByName(iNode,child.getCIdVal());
									return;
								}
							}
					}
				}
	 }
	 
	 /**
	  * The catalog item must define Technology, Equipment Type and Acquisition Type, and all three
	  * must equal the node's Tech offer attribute, Equipment_Type_TV and Acquisition_Type_WL. Any
	  * missing property gives false.
	  */
	 public boolean isBOToBeAdded(PcCatalogItem catalogItem, RuleAuxMethodsInterfaceImpl iNode){
			boolean isMatched = false;

			String atrAcquisitionType=(String)iNode.getAttribute("Acquisition_Type_WL");
			String atrEquipType=(String)iNode.getAttribute("Equipment_Type_TV");

			String atrTech = null;
			if(iNode instanceof NPCComponentNodeAffiliate) {
				atrTech = ((NPCComponentNodeAffiliate)iNode).getOfferAttributeValue("Tech");
			} else if(iNode instanceof ApTechAffiliate) {
				atrTech = ((ApTechAffiliate)iNode).getOfferAttributeValue("Tech");
			}
			
			String technology = catalogItem.getDynBillPropValueByName("Technology");
			String equipmentType = catalogItem.getDynBillPropValueByName("Equipment Type");
			String acquisitionType = catalogItem.getDynBillPropValueByName("Acquisition Type");
			
			try{
				if((null != technology) && (null != equipmentType) && (null != acquisitionType)){
					isMatched = technology.equals(atrTech);
					isMatched = isMatched ? equipmentType.equals(atrEquipType) : false; 
					isMatched = isMatched ? acquisitionType.equals(atrAcquisitionType) : false;   
				}
			} finally{ 
				if(RulesImplementation.isDisplayRuleMessages()){
					List inpArg = new ArrayList();
					inpArg.add(iNode); 
					inpArg.add("Node Attributes : Acquisition_Type = " +  atrAcquisitionType + " Equipment Type = " + atrEquipType + " Technology " + atrTech);
					inpArg.add("BO CID: " + catalogItem.getCIdVal() + " , BO Name:" + catalogItem.getNameForGUIVal() );
					inpArg.add("Dynamic Properties : Acquisition_Type = " +  acquisitionType + " Equipment Type = " + equipmentType + " Technology " + technology);
					RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isBOToBeAdded",isMatched, inpArg);
				}
			}
			return isMatched;
		}
	 
	 /**
	  * Premium Channels lock-in
	  * Prevents Premium Channel Component cease if fewer than lockinPeriod days passed since its start date
	  * @param iNode
	  * @param lockinPeriod
	  * @return
	  */
	 public boolean isToAllowPremiumChannelRemoval(RuleAuxMethodsInterfaceImpl iNode, final int lockinPeriod) {
	   // Blocks removal when an existing component with CID 23118751, ceased in this order, has a
	   // day difference from its first version start date below lockinPeriod. A start date equal
	   // to the logical date is not blocked. Example: lockinPeriod 30 with a difference of 10
	   // returns false.
	   boolean isToAllowPremiumChannelRemoval = true;
	   final Date logicalDate = DateTime.getDate();
	   String msgText = ""; 
	   try{
	   final List<RuleAuxMethodsInterface> allChildNodes = getAllCeasedChildren(iNode);
	   for(RuleAuxMethodsInterface ceaseChild: allChildNodes) {
	    if("23118751".equals(ceaseChild.getCatalogItem().getcId()) && !ceaseChild.isNewItem() && APStatusTP.CE.getCode().equals(ceaseChild.getStatus())) {
	     final Date startDate = ceaseChild.getItemVal().getFirstVersionStartDate(); 
	     if(!logicalDate.equals(startDate) && DateTime.getDayDiff(logicalDate, startDate) < lockinPeriod ) {
	      isToAllowPremiumChannelRemoval =  false;
	      msgText = "Premium Channel Component: " + ceaseChild.getItemVal().getAPIdVal() + " can't be removed. StartDate of Component is: " + startDate;
	      return isToAllowPremiumChannelRemoval;
	     }
	    }
	   }
	   return isToAllowPremiumChannelRemoval;
	   } finally {
	    if(RulesImplementation.isDisplayRuleMessages()){
	     final List inpArg = new ArrayList();
	     inpArg.add(iNode);
	     inpArg.add("lockinPeriod :" + lockinPeriod); 
	     inpArg.add("Logical Date: " + logicalDate.toString());
	     if(!isToAllowPremiumChannelRemoval) {
	      inpArg.add(msgText);
	     }
	     RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isToAllowPremiumChannelRemoval: ", isToAllowPremiumChannelRemoval, inpArg);
	    }
	   }
	  }
	 
	 
	/**
	 * Calculates the cross product nodes from the order, unless an auto cease activity is running.
	 * If none are found, they are calculated from the modified and new main products.
	 * 
	 * @param modifiedNegotiatedProducts - changed main products
	 * @param newNegotiatedProducts -  new main products to add
	 * @return
	 */
	public HashSet<RuleAuxMethodsInterface> calculateCrossProductNodes(List<NPCMainNode> modifiedNegotiatedProducts, List<OfferNode> newNegotiatedProducts) {

		// Outside the auto-cease activities, cross products come from the order. When that gives
		// none, or for those activities, they are calculated from the modified and new main
		// products.
		HashSet<RuleAuxMethodsInterface> products = null;
		final Base activity = (Base) IlSession.getSession().getActivityVal();
		if (!((Object)activity instanceof AutoCeaseActivity) && !((Object)activity instanceof AutoCeaseGLPActivity)) {
			products = calculateCrossProductsFromOrder();
		}
		
		if (products == null || products.isEmpty()) {
			products = calculateCrossProductsFromMainNodes(modifiedNegotiatedProducts, newNegotiatedProducts, true);
		}
		return products;
	}
	
	/**
	 * The method will fetch all childrens attribute linked to the offer and add it based on their Propert value.
	 * 
	 * @param subComponentList
	 * @param propertyName
	 * @param attribute
	 * @return
	 */
	public String getConcatenatedAttributeValueAccordingToPropertyForWireline(List subComponentList, String propertyName, String attribute) {
		// Collects price plan sub-components, sorts them by propertyName and joins per-plan values
		// for PCRF_ID or BillingOffer_Expiration_Date. A Base_Plan_Telephony_F_TEL component
		// replaces the collected list with that base plan's active price plans. If the sort fails,
		// or the attribute is not handled, the default for the attribute is returned, and null for
		// any other attribute.
		List<RuleAuxMethodsInterface> subPricePlanList = new ArrayList<RuleAuxMethodsInterface>();
		
		_log.debug("Enter RulesImplementationImpl.getConcatenatedAttributeValueAccordingToProperty()");
		
		String concatenatedPCRFId = "";
		String defaultPCRF = "NONE-NONE";
		String concatenatedBillingExpirationDate = "";
		String defaultBillingExpirationDate = "NONE";
		
		for(final Iterator componentIterator = subComponentList.iterator() ; componentIterator.hasNext() ; ) {
			final RuleAuxMethodsInterface subComponent = (RuleAuxMethodsInterface) componentIterator.next();
			if (null != subComponent)
			{
				if ("PP".equals(
						subComponent.getCatalogItem().getitemType().getCode())) {
				subPricePlanList.add(subComponent);
				} else if ("Base_Plan_Telephony_F_TEL"
						.equals(subComponent.getCatalogItem().getcaption())) {
					final RuleAuxMethodsInterfaceImpl basePPComponent = EPCDependentServices
							.getInstance()
							.retrieveBasePlanComponentForWireline(
									(RuleAuxMethodsInterfaceImpl) subComponent);
					// This assignment replaces, and does not extend, any price plans already
					// collected earlier in the loop.
					subPricePlanList = basePPComponent
							.getAllPricePlans(APStatusTP.AC);
				}
			}
		}
		
		final ListHolder subComponentListHolder = new ListHolder(
				subPricePlanList);
		final int dataType = 1;
		int counter = 0;
		
		if (_log.canLogInfo()) {
			_log.info("Enter RulesImplementationImpl.getConcatenatedAttributeValueAccordingToProperty()" 
					+ subComponentListHolder.value);
		}

		// The sorted list replaces subComponentList only when sorting succeeds; a failed sort
		// falls through to the defaults below.
		if (null != subComponentListHolder.value && ActivityServicesImpl
						.sortSubComponentList(subComponentListHolder, dataType,
								propertyName) == ErrorCode.successCN) {
			subComponentList = subComponentListHolder.value;
			
			if ("PCRF_ID".equals(attribute))
			{
				for(final Iterator subComponentIterator = subComponentList
						.iterator() ; subComponentIterator.hasNext() ; ) {
					final RuleAuxMethodsInterface subComponent = (RuleAuxMethodsInterface) subComponentIterator
							.next();
					if (_log.canLogInfo()) {
						_log.info("Enter RulesImplementationImpl.getConcatenatedAttributeValueAccordingToProperty()" 
								+ subComponent.getCatalogItem().getCIdVal());
					}
					
					if(subComponent != null && "PP".equals(
							subComponent.getCatalogItem().getitemType().getCode())) {

							final PcCatalogItem subCompCatalog = subComponent
							.getCatalogItem();
					String pcrfID = RulesImplementationImpl.getInstanceImpl()
							.getDynamicPropertyValue(subCompCatalog, attribute);
					
					if (StringUtil.isEmptyOrNull(pcrfID)){
					    pcrfID = "NONE";
				    }
					
					String pcrfPriority = RulesImplementationImpl.getInstanceImpl()
							.getDynamicPropertyValue(subCompCatalog, propertyName);
					if (StringUtil.isEmptyOrNull(pcrfPriority))
				    {
				        pcrfPriority = "NONE";
				    }
					if (StringUtil.isEmptyOrNull(concatenatedPCRFId)&& counter == 0)
					{
						// The first price plan starts the list. Two plans, A with priority 1 and B
						// with no priority, give "A-1,B-NONE".
						concatenatedPCRFId = pcrfID + "-" + pcrfPriority;
					}				
					else 
					{
						concatenatedPCRFId = concatenatedPCRFId.concat(",").concat(pcrfID).concat("-").concat(pcrfPriority);
					}
				}
					
					counter++;
				}
				if (StringUtil.isEmptyOrNull(concatenatedPCRFId))
				{
					concatenatedPCRFId = "NONE-NONE";
				}				
				_log.error("The value of the concatenated PCRF ID : "+ concatenatedPCRFId);
				return concatenatedPCRFId;
			} else if ("BillingOffer_Expiration_Date".equals(attribute)) {
				for (final Iterator expirationIterator = subComponentList
						.iterator() ; expirationIterator.hasNext() ; ) {
					final RuleAuxMethodsInterface subComponent = (RuleAuxMethodsInterface) expirationIterator
							.next();
					if (null != subComponent
							&& "PP".equals(
									subComponent.getCatalogItem().getitemType()
											.getCode())) {
						String billingExpirationDate = setBillingOfferExpirationDate(subComponent);
						if (null == billingExpirationDate) {
							billingExpirationDate = "NONE";
						}					
						
						if (StringUtil.isEmptyOrNull(concatenatedBillingExpirationDate) && counter == 0) {
							// The same applies here: two plans give "<date1>,<date2>". A plan
							// without an expiration date contributes "NONE".
							concatenatedBillingExpirationDate = billingExpirationDate;
						} else {
							concatenatedBillingExpirationDate = concatenatedBillingExpirationDate + "," + billingExpirationDate;						
						} 
					}
					counter++;
				}
				if (StringUtil.isEmptyOrNull(concatenatedBillingExpirationDate))
				{
					concatenatedBillingExpirationDate = "NONE";
				}
				return concatenatedBillingExpirationDate;
			}
		}
		
		if("PCRF_ID".equals(attribute)) {
			return defaultPCRF; 
		} else if("BillingOffer_Expiration_Date".equals(attribute)) { 
			return defaultBillingExpirationDate;
		}
		return null;
	}

 
	/**
	 * Gets the Promo Package ID from the Price plans
	 *  @param node
	 *             The order action node of type {@link RuleMethodsInterfaceImpl}
	 *  @return the <code>String</code> value PackageID of the associated  Promo Price plan
	 */
	public String getPromoPackageIDFromPricePlans(RuleMethodsInterfaceAffiliate node){
		// Searches the active price plans of the first base plan component. The first promoted
		// plan with a non-empty Promo Package ID is returned at once. Otherwise the result is the
		// Package ID of the last non-promoted BS plan seen, or null. Errors are pushed as messages
		// and the value found so far is returned.
		String packageId = null;
		String promoPackageId = null;
		final NPCMainNodeAffiliate mainItem = (NPCMainNodeAffiliate) node.getMainItemForNode();
		PcPricePlan pricePlan = null;
		
		String basePlanCid = getBasePlanCid(mainItem);
		final 	List<RuleAuxMethodsInterface> basePlanComponent = mainItem.getComponentByCaptionOrCID(basePlanCid);

		if(null != basePlanComponent && basePlanComponent.size() >= 1) {
			final List subPricePlanList = ((NPCComponentNodeImpl)basePlanComponent.get(0)).getAllPricePlans(APStatusTP.AC);
		
		try {
			for(final Iterator iterator= subPricePlanList.iterator(); iterator.hasNext();)
			{
				final NPCPricePlanNodeImpl pp = (NPCPricePlanNodeImpl) iterator.next();
				pricePlan = (PcPricePlan)pp.getCatalogItem();
			    if(pricePlan.getisPromote())
				{
					promoPackageId =  getDynamicPropertyValue(pricePlan,"Promo Package ID");
					if(!StringUtil.isEmptyOrNull(promoPackageId)) {
						return promoPackageId;
					}
				} else if((!pricePlan.getisPromote()) &&  pricePlan.getPricePlanTypeVal().toString().equals("BS")) {
					packageId = getDynamicPropertyValue(pricePlan, "Package ID");
			 }
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
		} finally {
				if (RulesImplementation.isDisplayRuleMessages()) {
					List inpArg = new ArrayList();
					inpArg.add(node);
					inpArg.add("Base Plan CID: " + basePlanCid);
					inpArg.add("Package Id: " + packageId);
					inpArg.add("Promo Package Id: " + promoPackageId);
					if(null != basePlanComponent && basePlanComponent.size() >= 1) {
						inpArg.add("" + Arrays.toString(basePlanComponent.toArray()));
					} else {
						 inpArg.add("Baseplan is empty or null");
					}
					RuleInfoGeneral.getRuleInfoExp()
					.storePcRulesInformation("packageIDFromPromoPlan",
							packageId, inpArg);
				}
		}
		
	}
		return packageId;
	}
	
	/**
	 * Adds child by caption and assigns a temporary id to a new offer in an HC order action.
	 * @param node
	 * @param iCaption
	 * @return
	 */
	@Override
	public RuleAuxInterface addChildByName(
			RuleAuxMethodsInterface node, String iCaption) 
	{
		// After the parent adds the child, a new affiliate technical item whose item has no
		// temporary id gets one from RTNTemporaryID. This happens only when the node's current
		// order action type is HC.
		RuleAuxInterface newSub = super.addChildByName(node, iCaption);
		
        if(null != newSub && newSub instanceof ApTechAffiliate )
        {
                if(null != newSub.getItemVal() 
                    && StringUtil.isEmptyOrNull(newSub.getItemVal().getTemporaryIdVal())
                    && null != node.getCurrentOAType()
                    && ActionTypeTPImpl.HC == node.getCurrentOAType())
                {
                    (newSub.getItemVal()).setTemporaryIdVal(RTNTemporaryID.getNewID());
                }
        }
		
		return newSub;
	}
	
}
