/*
 * Supplies billing parameter values that have no direct mapping, picked by parameter type, for
 * either an ApPricePlan or an NPCPricePlanNode. Each overload first resolves a product item, an
 * order action and the item's child with service type "FFIP". It then walks an if/else chain over
 * the affiliate parameter types, reading item attributes, dynamic order attributes or results from
 * BillingHooksHelperAffiliate. Any type it does not handle goes to the superclass. A handled type
 * whose data is missing returns a single space, except ORIGINAL_TYPE, which falls back to "NA".
 */
package mellano.oms.affiliate.oshooks;

import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.infra.domains.BillingUnmappedParamTypeTPAffiliate;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.NumberOriginalTypeImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oshooks.BillingHooksImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.phd.infra.domains.BillingUnmappedParamTypeTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BillingHooksAffiliate extends BillingHooksImpl {	
	public static final String atch$BillingHooksAffiliate$PrimaryKey = "ObjName";	
	private static final String GPRS_PARAMS="GPRS=N,GROM=N";
	/**
	 * Fixed voice flag string returned for wireline order actions in the ApPricePlan overload; in
	 * it only VCAL is set to Y.
	 */
	private static final String VOICE_PARAMS="ROAM=N,SROM=N,SMSO=N,VCAL=Y,OVOF=N,OVON=N,LD=N,SMS=N";
	public BillingHooksAffiliate()
	{
		super();
	}
	
	/**
	 * The cast succeeds only if the instance registered with BillingHooksImpl is a subclass of
	 * this abstract type; otherwise it throws ClassCastException.
	 */
	public static BillingHooksAffiliate getInstance()
	{
		return (BillingHooksAffiliate)BillingHooksImpl.getInstance();
	}
	
	@Override
	public String getUnmappedSimpleValueByName(BillingUnmappedParamTypeTP.BillingUnmappedParamType iName, OmOrderActionImpl iOrderAction, ApPricePlan pricePlan)
	{
		// A single space is the result for any handled type whose branch finds no value.
		String outputValue=" ";
		ApTechImpl productInfo= null;
		ApTechImpl inPlanComp = null;
		ErrorCodeHolder errorH = new ErrorCodeHolder();
		// pricePlan is dereferenced without a check, so it must be non-null; the main item is cast
		// to ApTechImpl and may be null.
		productInfo =(ApTechImpl) pricePlan.getMainItem();
		// A missing order action is taken from the item only when the item's getctcvConvId is
		// non-null; a passed-in order action is never replaced.
		if (iOrderAction == null && productInfo != null && productInfo.getctcvConvId() != null){
			iOrderAction = (OmOrderActionImpl) productInfo.getOrderActionVal();
		}
		if(productInfo != null){
			// Only the NUMOFFUPDTILLORD and NUMOFFCHNGINORD branches read this child.
			inPlanComp = (ApTechImpl)productInfo.getChildByServiceType("FFIP");
		}
		if (iName == BillingUnmappedParamTypeTPAffiliate.INSTALL0)
		{
			if(iOrderAction != null){
				outputValue = BillingHooksHelperAffiliate.getInstance().getInstallmentZero(iOrderAction.getOrderUnitIdVal());
			}
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.GPRSSERVICESTATUS)
		{
			// Wireline order actions get the fixed GPRS_PARAMS string without reading the item;
			// other order actions read the item attribute, which may be null.
			if(iOrderAction != null && iOrderAction.isWirelineServiceType()){
				outputValue=GPRS_PARAMS;
			}else if((iOrderAction != null) && (productInfo!=null)){
				outputValue = productInfo.getAttribute("GPRS_Services_Status");
			}
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.VOICESERVICESTATUS)
		{
			if(iOrderAction != null && iOrderAction.isWirelineServiceType()){
				outputValue=VOICE_PARAMS;
			}else if((iOrderAction != null) && (productInfo!=null)){
				outputValue = productInfo.getAttribute("Voice_Services_Status");
			}
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.IMEI_UPDATE)
		{
			if(iOrderAction != null){
				// The constant name IMEI_UPADTE is used as declared in OmDYNAtrNameImplTP.
				DynOrderingAtr dynAtr = (iOrderAction).getDynAtrByName(OmDYNAtrNameImplTP.IMEI_UPADTE);
				if(dynAtr != null){
					outputValue = dynAtr.getDynAtrValAsString();
				}
			}
		} 
		else if (iName == BillingUnmappedParamTypeTPAffiliate.ORIGINAL_ACTIVITY_DATE) {
		    		if (iOrderAction != null){
		    			ApTechImpl apItem = (ApTechImpl) iOrderAction.getAPITEM_RELVal();
		    			// For a change order action, the delivery date of removed equipment is
		    			// used only when that equipment's item has the same AP id as the price
		    			// plan's dominant item. Otherwise the value comes from the order's dynamic
		    			// attribute. If no equipment was removed, outputValue stays a single
		    			// space.
		    			if(OaNameGroup.getInstance().isChangeOA(iOrderAction.getOrderTypeNameVal())) {
		    				ApTechImpl component = (ApTechImpl)pricePlan.getDominantItem();
		    				RuleAuxMethodsInterface removedEquipment = UtilsImpl.getInstance().getRemovedEquipment(apItem);
		    				if(null != removedEquipment) {
		    					ApTechImpl removedEquipComponent = (ApTechImpl)removedEquipment.getItemVal();
		    					if(component.getAPIdVal().equals(removedEquipComponent.getAPIdVal())) {
		    						Date equipmentDeliveryDate =  removedEquipment.getDateAttribute("EquipmentDeliveryDate");
		        					// The date is rendered as year-month-day and 24-hour time, for
		        					// example "yyyy-MM-dd HH:mm:ss" with real digits.
		        					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		        					String originalActivityDate_string = dateFormat.format(equipmentDeliveryDate);
		        					outputValue = originalActivityDate_string;
		    					}
		    					else {
		    						DynOrderingAtr dynAtr = (iOrderAction).getDynAtrByName(OmDYNAtrNameImplTP.ORIGINAL_ACTIVITY_DATE);
		    						if(dynAtr != null)
		    		    				outputValue = dynAtr.getDynAtrValAsString();
		    		    		}
		    				}
		    			}
		    			// This is a separate if, not an else-if, so when an order type counts as
		    			// both change and cease, the dynamic attribute read here overrides the
		    			// value set above.
		    			if(OaNameGroup.getInstance().isCeaseOA(iOrderAction.getOrderTypeNameVal())) {
		    				DynOrderingAtr dynAtr = (iOrderAction).getDynAtrByName(OmDYNAtrNameImplTP.ORIGINAL_ACTIVITY_DATE);
		    				if(dynAtr != null)
		 	    				outputValue = dynAtr.getDynAtrValAsString();
		    			}
		        	}
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.NUMOFTARGETS)
		{
			// The count of distinct target ids among the parent's active member groups, as a
			// decimal string.
			outputValue= BillingHooksHelperAffiliate.getInstance().getNumberOfTargets(pricePlan);
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.MVPNPPIND)
		{
			// Gives "Y" only when the main item's MVPN child has the attribute value "Moved to
			// Prepaid" exactly; any other value or a missing child leaves a single space.
			ApTechImpl mvpnComp = (ApTechImpl)((ApTechImpl)pricePlan.getMainItem()).getChildByServiceType("MVPN");
			if(null != mvpnComp && "Moved to Prepaid".equals(mvpnComp.getAttribute("MVPN_PP_SPRT"))){
				outputValue="Y";
			}
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.SUBSCRIBERSENIORITY)
		{
			if(productInfo != null){
				// The seniority is turned into a string; errorH is a fresh holder whose contents
				// are not read here.
				outputValue= String.valueOf(productInfo.getProductSeniority(errorH));
			}
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.NUMOFFUPDTILLORD)
		{
			if(inPlanComp != null){
				outputValue=inPlanComp.getAttribute("Number_of_friend_update_till_order");
			}
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.NUMOFFCHNGINORD)
		{
			if(inPlanComp != null){
				outputValue=inPlanComp.getAttribute("Number_of_Friend_Change_in_the_Order");
			}
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.UAL)
		{
				// UAL, STBL, BBL, SERIALNO and MAC each return the main item's attribute of the
				// same name.
				outputValue=pricePlan.getMainItem().getAttribute("UAL");
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.STBL)
		{
				outputValue=pricePlan.getMainItem().getAttribute("STBL");
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.BBL)
		{
			outputValue=pricePlan.getMainItem().getAttribute("BBL");
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.SERIALNO)
		{
				outputValue=pricePlan.getMainItem().getAttribute("SERIALNO");
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.MAC)
		{
			outputValue=pricePlan.getMainItem().getAttribute("MAC");
		}
		else if (BillingUnmappedParamTypeTPAffiliate.ORIGINAL_TYPE == iName){
    		// Only wireless port-in order actions (order type code equal to ActionTypeTPImpl.PI)
    		// reach the lookup; all others give "NA".
    		if (null != iOrderAction && null != productInfo && 
    			ActionTypeTPImpl.PI.getCode().equals(iOrderAction.getOrderTypeNameVal().getCode()) && iOrderAction.isWireless()) {
    			// Here the port-in child is found by the name "258123"; the NPC overload finds it
    			// by the service type "PIN".
    			ApTechImpl portInComponent = (ApTechImpl) productInfo.getChildByName("258123");
    			if(null != portInComponent) {
    				// An empty, null or "unknown" (any case) CAP gives the POST code, so "Unknown"
    				// maps to POST and any other text maps to PRE.
    				if(StringUtil.isEmptyOrNull(portInComponent.getAttribute("CAP")) ||
    						"unknown".equalsIgnoreCase(portInComponent.getAttribute("CAP"))) {
    					outputValue = NumberOriginalTypeImplTP.POST.getCode();
    				}
    				else {
    					outputValue = NumberOriginalTypeImplTP.PRE.getCode();
    				}
    			}
    			else {
    				outputValue = "NA";
    			}
    		}
    		else {
    			outputValue = "NA";
    		}
    	}
		else if (BillingUnmappedParamTypeTPAffiliate.ORIGINAL_SALE_CHANNEL == iName){
    		// The sales channel is read only when the order action has an order attached.
    		if (null != iOrderAction && null != iOrderAction.getorder()) {
    			outputValue = iOrderAction.getsalesChannel();
    		}
    	}
		else {
			// Any parameter type not listed above is resolved by BillingHooksImpl.
			outputValue = super.getUnmappedSimpleValueByName(iName, iOrderAction, pricePlan);
		}
		return outputValue;
	}
	
	@Override
	public String getUnmappedSimpleValueByName(BillingUnmappedParamTypeTP.BillingUnmappedParamType iName,
    		OmOrderActionImpl iOrderAction, NPCPricePlanNode iPricePlan) {
		String outputValue=" ";
		ApTechImpl productInfo= null;
		// iPricePlan must be non-null; its main node may be null, and every later use of it checks
		// for null.
		NPCMainNode npcMainNode = iPricePlan.getMainNode();
		NPCNode inPlanComp = null;
		ErrorCodeHolder errorH = new ErrorCodeHolder();
		
		if(iOrderAction != null) {
			// Unlike the ApPricePlan overload, the item comes first from the order action's
			// related item, and the main node's item is used only when that is null.
			productInfo = (ApTechImpl) iOrderAction.getAPITEM_RELVal();
		}
		
		if(productInfo == null) {
			if(npcMainNode != null) {
				productInfo = (ApTechImpl) npcMainNode.getItem();
				// The order action is derived from the item only when none was passed and the item
				// has a non-null getctcvConvId.
				if (productInfo != null && productInfo.getctcvConvId() != null && iOrderAction == null){
					iOrderAction = (OmOrderActionImpl) productInfo.getOrderActionVal();
				}
			}
		}
		
		if(npcMainNode != null){
			// The main node is cast to NPCMainNodeImpl to reach getChildByServiceType.
			inPlanComp = (NPCNode)((NPCMainNodeImpl)npcMainNode).getChildByServiceType("FFIP");
		}
		
		if (iName == BillingUnmappedParamTypeTPAffiliate.INSTALL0){
			if(iOrderAction != null) {
				outputValue = BillingHooksHelperAffiliate.getInstance().getInstallmentZero(iOrderAction.getOrderUnitIdVal());
			}
		}
		else if(iName == BillingUnmappedParamTypeTPAffiliate.GPRSSERVICESTATUS){
			// This overload has no wireline shortcut; GPRS and voice status always come from the
			// item attribute.
			if((iOrderAction != null) && (productInfo!=null)) {
				outputValue = productInfo.getAttribute("GPRS_Services_Status");
			}
		}else if(iName == BillingUnmappedParamTypeTPAffiliate.VOICESERVICESTATUS){
			if((iOrderAction != null) && (productInfo!=null)) {
				outputValue = productInfo.getAttribute("Voice_Services_Status");
			}
		}else if(iName == BillingUnmappedParamTypeTPAffiliate.IMEI_UPDATE){
			if(iOrderAction != null) {
				DynOrderingAtr dynAtr = (iOrderAction).getDynAtrByName(OmDYNAtrNameImplTP.IMEI_UPADTE);
				if(dynAtr != null)
					outputValue = dynAtr.getDynAtrValAsString();
			}
		}else if (iName == BillingUnmappedParamTypeTPAffiliate.ORIGINAL_ACTIVITY_DATE){
    		// Here the value is always the dynamic attribute; there is no removed-equipment or
    		// cease check as in the ApPricePlan overload.
    		if(iOrderAction != null) {
				DynOrderingAtr dynAtr = (iOrderAction).getDynAtrByName(OmDYNAtrNameImplTP.ORIGINAL_ACTIVITY_DATE);
				if(dynAtr != null)
	    			outputValue = dynAtr.getDynAtrValAsString();
			}
    	}else if(iName == BillingUnmappedParamTypeTPAffiliate.NUMOFTARGETS){
    		// The count of distinct target ids among the parent node's latest user group ids.
    		outputValue= BillingHooksHelperAffiliate.getInstance().getNumberOfTargets(iPricePlan);
    	}else if(iName == BillingUnmappedParamTypeTPAffiliate.MVPNPPIND){
    		// A null main node is treated the same as having no MVPN child.
    		NPCNode mvpnComp = (npcMainNode == null) ? null : (NPCNode)((NPCMainNodeImpl)npcMainNode).getChildByServiceType("MVPN");
    		if(null != mvpnComp && "Moved to Prepaid".equals(mvpnComp.getAttribute("MVPN_PP_SPRT"))){
    			outputValue="Y";
    		}
    	}else if(iName == BillingUnmappedParamTypeTPAffiliate.SUBSCRIBERSENIORITY){
    		if(productInfo != null){
    			outputValue= String.valueOf(productInfo.getProductSeniority(errorH));
    		}
    	}else if(iName == BillingUnmappedParamTypeTPAffiliate.NUMOFFUPDTILLORD){
    		if(inPlanComp != null){
    			outputValue=inPlanComp.getAttribute("Number_of_friend_update_till_order");
    		}
    	}else if(iName == BillingUnmappedParamTypeTPAffiliate.NUMOFFCHNGINORD){
    		if(inPlanComp != null){
    			outputValue=inPlanComp.getAttribute("Number_of_Friend_Change_in_the_Order");
    		}
    	}else if(iName == BillingUnmappedParamTypeTPAffiliate.UAL){
    		// UAL, STBL, BBL, SERIALNO and MAC read the main node's attribute of the same name, or
    		// stay a single space when there is no main node.
    		if(npcMainNode != null){
    			outputValue=npcMainNode.getAttribute("UAL");
    		}
    	}else if(iName == BillingUnmappedParamTypeTPAffiliate.STBL){
    		if(npcMainNode != null){
    			outputValue=npcMainNode.getAttribute("STBL");
    		}
    	}else if(iName == BillingUnmappedParamTypeTPAffiliate.BBL){
			if(npcMainNode != null){
				outputValue=npcMainNode.getAttribute("BBL");
			}
    	}else if(iName == BillingUnmappedParamTypeTPAffiliate.SERIALNO){
    		if(npcMainNode != null){
    			outputValue=npcMainNode.getAttribute("SERIALNO");
    		}
    	}else if(iName == BillingUnmappedParamTypeTPAffiliate.MAC){
    		if(npcMainNode != null){
    			outputValue=npcMainNode.getAttribute("MAC");
    		}
    	}else if (BillingUnmappedParamTypeTPAffiliate.ORIGINAL_TYPE == iName){
    		if (null != iOrderAction && null != npcMainNode && 
    			ActionTypeTPImpl.PI.getCode().equals(iOrderAction.getOrderTypeNameVal().getCode()) && iOrderAction.isWireless()) {
    			NPCNode portInComponent = (NPCNode)((NPCMainNodeImpl)npcMainNode).getChildByServiceType("PIN");
    			if(null != portInComponent) {
    				// A null, empty or "unknown" CAP maps to POST and anything else maps to PRE,
    				// the same rule as the ApPricePlan overload.
    				if(StringUtil.isEmptyOrNull(portInComponent.getAttribute("CAP")) ||
    						"unknown".equalsIgnoreCase(portInComponent.getAttribute("CAP"))) {
    					outputValue = NumberOriginalTypeImplTP.POST.getCode();
    				}
    				else {
    					outputValue = NumberOriginalTypeImplTP.PRE.getCode();
    				}
    			}
    			else {
    				outputValue = "NA";
    			}
    		}
    		else {
    			outputValue = "NA";
    		}
    	}
		else if (BillingUnmappedParamTypeTPAffiliate.ORIGINAL_SALE_CHANNEL == iName){
    		if (null != iOrderAction && null != iOrderAction.getorder()) {
    			outputValue = iOrderAction.getsalesChannel();
    		}
    	}
		else {
			// Any parameter type not handled above is resolved by the superclass's NPC overload.
			outputValue = super.getUnmappedSimpleValueByName(iName, iOrderAction, iPricePlan);
		}
		return outputValue;
	}
	
	/**
	 * Returns true for any pair of items, including nulls, because neither argument is read.
	 */
	protected boolean _shouldCreateDependencyBetweenMoveSteps(ApItem movedfrom, ApItem movedTo) {
		return true;
	}
	
}
