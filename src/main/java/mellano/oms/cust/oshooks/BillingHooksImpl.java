/*
 * Supplies billing decisions for orders: a price plan's billing action and change type, its
 * billing, effective and expiration dates, how a service move is timed, and the string values of
 * unmapped billing parameters. Two parallel dispatchers build those values, one for ApPricePlan
 * items and one for NPCPricePlanNode tree nodes. Each picks a value per BillingUnmappedParamType
 * from the order action, main item, customer, addresses, catalog properties and the session's
 * current activity. Catalog billing parameters are matched to those types by English decode,
 * filled through initSimpleBillParamValues, which swaps null or a single space for the catalog
 * default, and wrapped as Attribute objects. Most caught exceptions are pushed onto the session
 * message stack as an IlMessage and turned into a null, empty or default return.
 */
package mellano.oms.cust.oshooks;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.affiliate.infra.domains.BillingUnmappedParamTypeTPAffiliate;
import mellano.oms.affiliate.oem.OmOrderAffiliate;
import mellano.oms.affiliate.oshooks.BillingHooksHelperAffiliate;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apbiz.BillingParameterInstance;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.ApService_Move;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.activities.ShipmentPreferencesHelper;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.discount.DiscountServices;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.BillingUnmappedParamTypeImplTP;
import mellano.oms.cust.infra.domains.ChangeTypeImplTP;
import mellano.oms.cust.infra.domains.PolicyIndTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.nform.ChargePriorityInfo;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.cust.osact.general.QuotationAssociatedType;
import mellano.oms.cust.osact.general.QuotationPackageCode;
import mellano.oms.cust.osact.general.estimatedbill.DataForEstimatedBill;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.Coupon;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.customerview.PricePlanView;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.OmsSessionData;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AllowedOverrideTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ChangeTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.infra.domains.OverrideReasonTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.infra.domains.YesNoTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmProvisioningInfo;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.osact.foundation.MoveDirection;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.BillingParameter;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.infra.domains.BillingUnmappedParamTypeTP;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;
import mellano.oms.phd.oshooks.BillingHooksPHD;
import mellano.oms.phd.osmediation.ContactPHD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Declared abstract; getInstance hands out the registered subclass instance. Every field is a
 * static constant or the shared logger, so instances keep no state between calls and the methods
 * depend only on their arguments, the session and the objects they reach from there.
 */
public abstract class BillingHooksImpl extends BillingHooksPHD
{
	/**
	 * Order-type code compared with the order action's type code in _mGetAction, next to the
	 * reestablish check, to choose between RM for a cancelled version and AD for any other.
	 */
	private static final String RD_CN = "RD";
	
	/**
	 * Selectors passed to getOverrideChargeInfo as its overrideInfo argument. The switch
	 * statements there have one case for each of these three values, so any other number matches
	 * no case and produces no value.
	 */
	private static final int OVERRIDE_AMOUNT_TYPE = 0;
	private static final int OVERRIDE_REASON = 1;
	private static final int OVERRIDE_AMOUNT = 3;
	/** logger */
	private static final Log _log = LogManagerFactory.get().find(BillingHooksImpl.class);
	public static final String atch$BillingHooksImpl$PrimaryKey = "ObjName";
	/**
	 * Country value that makes the SHP parameter return the shipping province; any other country,
	 * or an address that cannot be fetched, yields OOCCN instead.
	 */
	private static final String CANADACN = "CAN";
	/**
	 * Fallback returned for CT when the customer record has no account type.
	 */
	private static final String ICN = "I";
	private static final String OOCCN = "OOC";
	/**
	 * Fallback returned for CST when the customer record has no billing subtype.
	 */
	private static final String RCN = "R";
	/**
	 * Service type code that makes BCBIND answer Y for the price plan's main item.
	 */
	private static final String BCB_CN = "BCB";
	/**
	 * Attribute name read by both getPrimaryTN overloads; the NPA and NXX parameters are cut out
	 * of its value.
	 */
	private static final String PHONE_NUMBER_ATTRIBUTE_CN = "Phone_Number";
	/**
	 * Returns an instance of the extension class. 
	 */
	public static BillingHooksImpl getInstance()
	{
		// Casts the singleton held by BillingHooks. If the registered instance is not a
		// BillingHooksImpl subclass the cast throws ClassCastException, so every static entry
		// point here relies on that registration.
		return (BillingHooksImpl) BillingHooks.getInstance();
	}


	/**
	 * Returns the billing action of a price plan. Items that are not price plans use the default logic.
	 *
	 * @param pricePlan	the price plan item
	 * @return	the item action
	 */
	@Override
    public ItemActionTP.ItemAction _mGetAction(ApItem pricePlan)
	{
		IlSession session = IlSession.getSession();  
		IlMessage msg=null;
		OmOrderAction orderAction;
		
		// Only ApPricePlan items get the custom rules below; every other item, and any price plan
		// that ends up without an order action, goes to the inherited logic.
		if ((pricePlan instanceof ApPricePlan)==false)
			{
				return super._mGetAction(pricePlan);
				}
		
		// A read-only version is seen through the order action of the current context, a writable
		// one through the order action that owns it. The same split later decides RM versus AD for
		// change of ownership.
		if(!pricePlan.isWritable())
			orderAction = pricePlan.getContextOrderAction();
		else 
			orderAction = pricePlan.getOrderActionVal();
		
		if (orderAction == null)
			return super._mGetAction(pricePlan);
		
		ApPricePlanImpl apPricePlan = (ApPricePlanImpl)pricePlan;
		// First rule set: non-group-level price plans of a cease order action in status DE that
		// are primary, or whose dominant item has role EQ or EG, or whose main item has role EG.
		// Group-level offers are excluded here and handled by the next block.
		if((orderAction.getStatus() == OrderActionStatusTP.DE && orderAction.getorderTypeName() == ActionTypeTP.CE && apPricePlan.isGroupLevelOffer() == false)&&(
				apPricePlan.isPrimary() || apPricePlan.getDominantItem().getRole()==RoleImplTP.EQ ||
				apPricePlan.getDominantItem().getRole()==RoleImplTP.EG ||apPricePlan.getMainItem().getRole()==RoleImplTP.EG))
			{
			// Example: a first version still in state OR gives AD; a later version, or a first
			// version in any other state, gives UP.
			if(apPricePlan.isFirstVersion() && apPricePlan.getVersionStateVal()==APStateTP.OR)
				return ItemActionTP.AD;
			else 
				return ItemActionTP.UP;	
			}
		else if((orderAction.getStatus() == OrderActionStatusTP.DE && orderAction.getorderTypeName() == ActionTypeTP.CE)
				|| (orderAction.getStatus() == OrderActionStatusTP.NO && apPricePlan.isGroupLevelOffer() == true ) )
		{
			// Group-level equipment price plans of a DE cease get the same AD/UP rule as the first
			// block, since that block skipped group-level offers.
			if((orderAction.getStatus() == OrderActionStatusTP.DE && orderAction.getorderTypeName() == ActionTypeTP.CE) 
					&& (apPricePlan.getDominantItem().getRole()==RoleImplTP.EQ || apPricePlan.getDominantItem().getRole()==RoleImplTP.EG 
							|| apPricePlan.getMainItem().getRole()==RoleImplTP.EG))
			{
				if(apPricePlan.isFirstVersion() && apPricePlan.getVersionStateVal() == APStateTP.OR)
					return ItemActionTP.AD;
				else
					return ItemActionTP.UP;
			}
			else if(OaNameGroupPHD.getInst().isCeasePartOfMoveOA(orderAction.getOrderTypeNameVal()))
			{
				return ItemActionTP.RM;
			}
			else if(OaNameGroupPHD.getInst().isProvidePartOfMoveOA(orderAction.getOrderTypeNameVal()))
			{
				return ItemActionTP.AD;
			}
			else if(OaNameGroupPHD.getInst().isChangeOwnershipOA(orderAction.getOrderTypeNameVal()))
			{
				if(!apPricePlan.isWritable())
					return ItemActionTP.RM;
				else				
					return ItemActionTP.AD;
			}
			else if(OaNameGroupPHD.getInst().isReestablishOA(orderAction.getOrderTypeNameVal()) || RD_CN.equals(orderAction.getOrderTypeNameVal().getCode() ))
			{
				if(apPricePlan.getVersionStateVal()==APStateTP.CA)
					return ItemActionTP.RM;
				else
					return ItemActionTP.AD;
			}
		}
		
		// During the NotifyESB activity, a first version in state OR or AS starts as added, and
		// the checks below may turn it into an update or a removal. Other versions, and other
		// activities, fall back to the inherited logic.
		if(null!=session.getActivityVal() && null!=session.getActivityVal().getLogicalName() && session.getActivityVal().getLogicalName().equals("NotifyESB")){
			if (pricePlan.isFirstVersion() && (pricePlan.getVersionStateVal() == APStateTP.OR || pricePlan.getVersionStateVal() == APStateTP.AS)) {
				
	    		ItemActionTP.ItemAction action = ItemActionTP.AD; 
	    		// A migrated-from price plan with the same billing ID as this one turns the action
	    		// into UP; a different billing ID keeps AD.
	    		ApVersion migratedItem = pricePlan.getMIGRATED_ITEMVal();
	    		
	    		if (migratedItem != null)
				{
					if(pricePlan instanceof ApPricePlan)
					{
						if(((ApPricePlan)migratedItem).getBillingIDVal().equals(((ApPricePlan)pricePlan).getBillingIDVal())){
							action = ItemActionTP.UP;
						}
					}else{
						ApItem mainItem = (ApItem)migratedItem;
						mainItem = mainItem.getMainItem();
						if(mainItem!=null){
							String migratedItemSubscriberID = mainItem.getsubscriberIDVal();
							if(migratedItemSubscriberID!=null && migratedItemSubscriberID.equals(pricePlan.getMainItem().getsubscriberIDVal())){
								action = ItemActionTP.UP;
							}
						}else{
							APStateTP.APState versionState = ((ApItem)migratedItem).getOrderActionVal().getAPITEM_REL().getVersionStateVal();
							if(versionState == APStateTP.CA) 
								action = ItemActionTP.AD;    
						}
					}
				}
				// On the moved-to side of a move that happens on the same day or leaves a gap in
				// time, the action becomes UP; an overlapping move keeps the earlier result.
				ApVersion movedItem = pricePlan.getService_Move().getMovedFromItemVal();
				if(movedItem != null){
					MoveDateType moveDateType = BillingHooks.getMoveType(pricePlan, MoveDirection.MovedTo);
					if(moveDateType.equals(MoveDateType.MoveOnTheSameDate) ||
							moveDateType.equals(MoveDateType.MoveWithAGapInTime)){
						action = ItemActionTP.UP;
					}
				}
				// The overlap checks run last and return at once, so they take precedence over
				// both the migration and the move results.
				if(isCurrentOverlappingPricePlan(pricePlan)){
					return ItemActionTP.UP;
				}else if(isRemovedOverlappingPricePlan(pricePlan)){
					return ItemActionTP.RM;
				}
	   		return action;
	   	}
		}
		
		return super._mGetAction(pricePlan);
	}
	
	
	/**
	 * Maps a price plan to a short action code, PR, NE or CE, or null after an exception. The
	 * order action argument is only compared by ID in the first test; everywhere else the price
	 * plan's own status, version state and move links decide.
	 */
	public String getcpdAction(ApPricePlan priceplan, OmOrderAction orderAction)
	{
		String action = null;
		ApVersion movedItem = null;
		try {
			
			// First case: a first version whose status is AC (any case), whose version state is
			// AS, AC or OR, and whose order action ID equals the given order action's unit ID. It
			// starts as PR, becomes NE for a same-day or gapped move, and the overlap checks then
			// override both.
			if(priceplan.isFirstVersion() && priceplan.getStatus().equalsIgnoreCase("AC") &&
						(priceplan.getVersionStateVal().toString().equals("AS") ||priceplan.getVersionStateVal().toString().equals("AC") 
								||priceplan.getVersionStateVal()==APStateTP.OR) && priceplan.getOrderAction().getId().equalsIgnoreCase(orderAction.getorderUnitId()))
			{
				action = "PR";
				 movedItem = priceplan.getService_Move().getMovedFromItemVal();
					if(movedItem != null){
						MoveDateType moveDateType = BillingHooks.getMoveType(priceplan, MoveDirection.MovedTo);
						if(moveDateType.equals(MoveDateType.MoveOnTheSameDate) ||
								moveDateType.equals(MoveDateType.MoveWithAGapInTime)){
							action = "NE";
						}
					}
					if(isCurrentOverlappingPricePlan(priceplan)){
						action ="NE";
					}else if(isRemovedOverlappingPricePlan(priceplan)){
						action ="CE";
					}
					return action ;
			}
					
		
			 // Enters unless the price plan looks ceased and itemWasMoved is false. Looks ceased
			 // means its own status or its main item's final status is CE, or it or a parent is
			 // unselected while a context order action exists. Every case that skips this block
			 // ends as CE.
			 if(!((priceplan.getItemStatusVal() == APStatusTP.CE || priceplan.getMainItem().getFinalStatusVal() == APStatusTP.CE  ||
							(priceplan.isThisOrParentsNotSelected() && priceplan.getContextOrderAction()!=null)) && !itemWasMoved(priceplan))){
		 
						 movedItem = priceplan.getService_Move().getMovedFromItemVal();
						if(movedItem != null){
							MoveDateType moveDateType = BillingHooks.getMoveType(priceplan, MoveDirection.MovedTo);
							// A cancelled first version on the moved-to side of a same-day or
							// gapped move is reported as CE and returns before the overlap checks.
							if((moveDateType.equals(MoveDateType.MoveOnTheSameDate) ||
									moveDateType.equals(MoveDateType.MoveWithAGapInTime)) && priceplan.isFirstVersion() && priceplan.getVersionStateVal() == APStateTP.CA){
								 action ="CE";
								return action;
							}
						}
						// Otherwise overlap decides: a current overlapping price plan or an
						// ordinary active one gives NE, a removed overlapping one gives CE.
						if(isCurrentOverlappingPricePlan(priceplan)){
							action ="NE";
						}else if(isRemovedOverlappingPricePlan(priceplan)){
							action ="CE";
						}else{
							action ="NE";
						}
						return action ;
		 
		 		}
			 action ="CE";
		}catch (Exception ex) 
			{
			  // The exception is pushed onto the session message stack and null tells the caller
			  // that no code could be worked out.
			  IlMessage msg = new	IlMessage(3009, ex, true);
	    			IlSession.getSession().getMessageStack().push(msg);
					return null;
			}


		
		return action ;
		 
	}
	  /****
		 * Get the UnmappedParameter requested. 
		 * @param iName Unmapped parameter
		 * @param iCurrentOA  The context order action
		 * @param iPricePlan Price Plan
		 * @return String 
		 */
	public String getUnmappedSimpleValueByName(BillingUnmappedParamTypeTP.BillingUnmappedParamType iName,OmOrderActionImpl iCurrentOA, ApPricePlan iPricePlan)
	{
		IlSession session = IlSession.getSession();  
	    IlMessage msg=null;
		ApTechImpl productInfo=null;
		String customerId=null;
	    // Default result is a single space, which initSimpleBillParamValues treats like null and
	    // replaces with the catalog default. Branches that only assign outputValue continue past
	    // the first if-chain into the second one and are returned by the final statement.
	    String outputValue=" ";
	    
	    // No price plan or no main item means no value at all; the caller then applies the
	    // default.
	    if ((iPricePlan == null) || (iPricePlan.getMainItem()== null))
		  {
			  return null;
		  }		  
	    // productInfo is the main item; many branches read product-level attributes and fields
	    // from it.
	    productInfo = (ApTechImpl )iPricePlan.getMainItem();
	    
	    // Without an explicit order action the main item's own order action is used; customerId
	    // stays null when neither exists, and the customer lookup still runs with that value.
	    if(iCurrentOA == null)
	    	iCurrentOA = (OmOrderActionImpl) productInfo.getOrderAction();
	    
	    if(iCurrentOA != null)
	    	customerId = iCurrentOA.getcustomerId();
	    // The customer is looked up once for every parameter name, including names that never read
	    // it.
	    MlCustomer customerInfo = MlCustomer.GetCustomerByCustomerId(customerId);
	    
	    try
        {
		   	// PE: the requested expiration date formatted for billing. A missing date gives null,
		   	// which reaches the final return and makes the caller use the default.
		   	if(BillingUnmappedParamTypeImplTP.PE == iName)
			{ 
				outputValue = getStringFromDateForBilling(iPricePlan.getRequestedExpirationDateVal());	
			}
		   	else if(BillingUnmappedParamTypeImplTP.PRODUCTOFFERID == iName)
		   	{
		   		// PRODUCTOFFERID and COMPONENTCODE return at once: the catalog caption of the main
		   		// item's offer, and the service type code of the dominant item.
		   		return getProductOfferID(productInfo);
		   	}
		   	else if(BillingUnmappedParamTypeImplTP.COMPONENTCODE == iName)
		   	{
		   		return getComponentCode(iPricePlan.getDominantItem());
		   		
		   	}
		   	else if(BillingUnmappedParamTypeImplTP.PMSD == iName)
		   	{
		   		// PMSD: only a promotional catalog price plan has a promotion start date, taken
		   		// from the price plan's effective date; no catalog price plan, a non-promotional
		   		// one or a missing date all give a blank.
		   		PcPricePlan pcPP = iPricePlan.getPcPricePlans();
		   		if(pcPP == null)
		   			return " ";
		   		
		   		if(pcPP.getisPromote())
		   		{
		   				String promoStartDate = getStringFromDateForBilling(getEffectiveDate(iPricePlan));
		   				if(promoStartDate == null){
		   					return " ";
		   				}	
		   				else{    
		   					return promoStartDate;
		   				}
		   		}	
		   		return " ";
		   	}
			else if(BillingUnmappedParamTypeImplTP.PCRF_ID == iName)
			{
				// PCRF_ID: scans the active components of the order action's main item and joins
				// the PCRF_ID attributes of the Base_Plan, LTE and Internet components with
				// commas, in that order. LTE and Internet default to NONE-NONE when absent, and a
				// later component with the same caption overwrites an earlier one. Example: base
				// P1, no LTE, Internet W2 gives P1,NONE-NONE,W2. Without an order action the blank
				// stays.
				if(null != iCurrentOA){
					
					ApTechImpl apItem = (ApTechImpl) iCurrentOA.getAPITEM_RELVal();
					
						List<ApTechImpl> components = apItem.getAllComponents(APStatusTP.AC);			
							
						ApTechImpl basePlanCoponent = null;
						String basePlanPCRFID = null;
						
						String lteComponentPCRFID = "NONE-NONE";
						String webComponentPCRFID = "NONE-NONE";
						
						ApTechImpl lteComponent = null;
						ApTechImpl webComponent = null;
						
						StringBuilder pcrfID = new StringBuilder();
						for (ApTechImpl component : components) 
						{
							if("LTE".equals(component.getCatalogItem().getcaption())){
								lteComponent = component;
								lteComponentPCRFID = lteComponent.getAttribute("PCRF_ID");
							}
							
							if("Internet".equals(component.getCatalogItem().getcaption())){
								webComponent = component;
								webComponentPCRFID = webComponent.getAttribute("PCRF_ID");
							}
							
							boolean isBasePlanComponent = "Base_Plan".equals(component.getCatalogItem().getcaption());
							if (isBasePlanComponent) {
								basePlanCoponent = component;
								basePlanPCRFID = basePlanCoponent.getAttribute("PCRF_ID");
							}
						}
					
						pcrfID.append(basePlanPCRFID).append(",").append(lteComponentPCRFID).append(",").append(webComponentPCRFID);
						basePlanPCRFID = pcrfID.toString();
						outputValue = basePlanPCRFID;
				 }
			}
		   		else if(BillingUnmappedParamTypeImplTP.PCRF_Offer_Level_Expiration_Date_List == iName)
			{
				// PCRF_Offer_Level_Expiration_Date_List: same scan and field order as PCRF_ID but
				// over BillingOffer_Expiration_Date, with NONE for each missing component.
				// Example: only Base_Plan present with date D gives D,NONE,NONE. Without an order
				// action the blank stays.
				if(null != iCurrentOA){
							
				ApTechImpl apItem = (ApTechImpl) iCurrentOA.getAPITEM_RELVal();
				
				 List<ApTechImpl> components = apItem.getAllComponents(APStatusTP.AC);
				 
				 String basePlanPCRFEpirationDate = "NONE";
				 String lteComponentPCRFEpirationDate = "NONE";
				 String webComponentPCRFEpirationDate = "NONE";
				 
				 ApTechImpl lteComponent = null;
				 ApTechImpl webComponent = null;
				 
				 StringBuilder pcrfEpirationDate = new StringBuilder();
				 for (ApTechImpl component : components) {
					 
						ApTechImpl basePlanCoponent = null;
						boolean isBasePlanComponent = "Base_Plan".equals(component.getCatalogItem().getcaption());
						if (isBasePlanComponent) {
							basePlanCoponent = component;
							basePlanPCRFEpirationDate = basePlanCoponent.getAttribute("BillingOffer_Expiration_Date");
						}
						
						if("LTE".equals(component.getCatalogItem().getcaption())){
							lteComponent = component;
							lteComponentPCRFEpirationDate = lteComponent.getAttribute("BillingOffer_Expiration_Date");
						}
						
						if("Internet".equals(component.getCatalogItem().getcaption())){
							webComponent = component;
							webComponentPCRFEpirationDate = webComponent.getAttribute("BillingOffer_Expiration_Date");
						}
						
				}
				
				 pcrfEpirationDate.append(basePlanPCRFEpirationDate).append(",").append(lteComponentPCRFEpirationDate).append(",").append(webComponentPCRFEpirationDate);
				 basePlanPCRFEpirationDate = pcrfEpirationDate.toString();
				 outputValue = basePlanPCRFEpirationDate;

				}
			}
		   	else if(BillingUnmappedParamTypeImplTP.SD == iName || BillingUnmappedParamTypeImplTP.ED == iName)
		   	{
		   			// SD and ED: the commitment start or end date of the price plan's parent, or
		   			// of the parent's main item when the parent has no Commitment_Period
		   			// attribute, formatted for billing. A missing date leaves a blank.
		   			ApTechImpl commitmentComponent = retrieveCommitmentComponent(iPricePlan);
			   		if(commitmentComponent!=null)
			   			outputValue =  getCommitmentValue(iName, commitmentComponent);
			   		if(outputValue==null)
			   			outputValue=" ";  		
		   		
		   	}
		   	
		   	else if(BillingUnmappedParamTypeImplTP.CF == iName)
			{        
				// CF: the Y or N penalty flag from getCreatePenaltyVal; a missing order action
				// gives N.
				outputValue = getCreatePenaltyVal(productInfo, iCurrentOA);
			}
		   	else if(BillingUnmappedParamTypeImplTP.AGID == iName)
			{
		   		    // AGID: a group-level offer reports its agreement ID, any other price plan the
		   		    // AP ID of its dominant item; both default to 1 when null.
		   		    boolean isGRPLevel = ((ApPricePlanImpl)iPricePlan).isGroupLevelOffer();
					if(isGRPLevel){

						String agreementId = GLOService.getAgreementId(productInfo);
						if(agreementId == null)
							agreementId = "1";
						
						return agreementId;
					}
					else{
						ApItem dominantItem = iPricePlan.getDominantItem();
						String subscriberId = dominantItem.getAPIdVal();
						if(subscriberId == null)
							subscriberId = "1";
						
						return subscriberId;
					}
			}
		   	
		   				else if(BillingUnmappedParamTypeImplTP.BCBIND == iName)
		   				{    
			   				// BCBIND: Y only when the main item's service type code is BCB, N
			   				// otherwise, including when there is no main item.
			   				ApItem mainItem = iPricePlan.getMainItem();
			   				if(mainItem == null){
			   					return YesNoTP.N.getCode();
			   				}
			   				else if (BCB_CN.equals(mainItem.getServiceTypeVal().getCode()))
			   					return YesNoTP.Y.getCode();
			   				return YesNoTP.N.getCode();
			   				}					
			   			
		   				
		   				else if(BillingUnmappedParamTypeImplTP.RTEX == iName)
		   				{
		   					  // RTEX: the activity decides first, NegotiateProductConfiguration
		   					  // giving N and NegotiateChargeDistribution giving Y. Otherwise a
		   					  // true tax indicator on the order action gives Y, and a false one
		   					  // lets the blank default come back from the end of the method.
		   					  if(session.getActivityVal()!=null && "NegotiateProductConfiguration".equals(session.getActivityVal().getLogicalName()))
		   						return YesNoTP.N.getCode();
		   					  else if(session.getActivityVal()!=null && "NegotiateChargeDistribution".equals(session.getActivityVal().getLogicalName()))
		   						  return YesNoTP.Y.getCode();
		   					  if(ActivityServicesImpl.getTaxInd(iCurrentOA))
		   						   return  YesNoTP.Y.getCode();
		   				}
		   				
		   				
		   				else if(BillingUnmappedParamTypeImplTP.COMVSRES == iName)
		   				{
		   					 // COMVSRES, DWLCD and MDSU read a field of the main item only during
		   					 // NotifyBilling and are blank in every other activity.
		   					 ApItem mainItem = productInfo;
		   					 if(session.getActivityVal()!=null && "NotifyBilling".equals(session.getActivityVal().getLogicalName()))
		   						 return  ((ApTechImpl)mainItem).getConsumer_BusinessVal();
		   					 else
		   						 return " ";
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.DWLCD == iName)
		   				{
		   					 ApItem mainItem = productInfo;
		   					 if(session.getActivityVal()!=null && "NotifyBilling".equals(session.getActivityVal().getLogicalName()))
		   						return  ((ApTechImpl)mainItem).getDwellingCodeVal(); 
		   					 else
		   						 return " ";
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.RC_PERCENTAGE == iName)
		   				{    
		   					
		   					// RC_PERCENTAGE: the offer's dynamic property named for the dominant
		   					// item's service type gives the share, and the price plan's RC paid by
		   					// property decides whose share it is. Example with share 30: C gives
		   					// 30, E gives 70 (100 minus 30); an empty share gives 0 for C and 100
		   					// for E; any other payer gives 100. A non-numeric share makes parseInt
		   					// throw, and the method then returns null.
		   					ApItem dominantItem = iPricePlan.getItemVal().getDominantItem();
		   					String serviceType = dominantItem.getserviceType().getCode();
		   					String compRcPercentageDynProp = AmxInitializer.getInstance().getDynPropertyFromOfferByServiceType(serviceType);
		   					String compRcPercentageValue = iPricePlan.getMainItem().getOffer().getCATALOG_ITEM().getDynBillPropValueByName(compRcPercentageDynProp);
							String rcPaidBy  = iPricePlan.getCatalogItem().getDynBillPropValueByName("RC paid by") ;
							if(!Utils.isNullOrEmpty(compRcPercentageValue) && "C".equals(rcPaidBy))
							{
								return compRcPercentageValue;
							}
							else if(Utils.isNullOrEmpty(compRcPercentageValue) && "C".equals(rcPaidBy))
							{
								return "0";
							}
							else if(!Utils.isNullOrEmpty(compRcPercentageValue) && "E".equals(rcPaidBy))
							{
								return  String.valueOf(100 - Integer.parseInt(compRcPercentageValue));
							}
							else if(Utils.isNullOrEmpty(compRcPercentageValue) && "E".equals(rcPaidBy)){
								return  "100";
							}
							else 
								return  "100";
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.MDSU == iName)
		   				{
		   					ApItem mainItem = productInfo;
		   					if(session.getActivityVal()!=null && "NotifyBilling".equals(session.getActivityVal().getLogicalName()))
		   						return  ((ApTechImpl)mainItem).getMDU_SUVal(); 
		   					else 
		   						return " ";
		   				}
	   				else if(BillingUnmappedParamTypeImplTP.PCO == iName)
	   				{
	   				    // PCO: runs the getPackageCode query with the dominant item's catalog
	   				    // caption, keeps rows whose pack key equals the caption of an active
	   				    // component of the main item or of the main item's offer, and returns the
	   				    // package code of the kept row with the smallest numeric priority, or
	   				    // null.
	   				    String compCode = null;
	   				    ApItem domItem = iPricePlan.getDominantItem();
	   				 	compCode = domItem.getCATALOG_ITEM().getCaptionVal();
	   				 	ApItem mainItem = domItem.getMainItem();
	   				    
	   				   List components = mainItem.getAllComponents(APStatusTP.AC); 
	   				   QuotationPackageCode packageCode = null; 
	   				 List resultSet = new TypedListSet(QuotationPackageCode.class);
	   				 NativeQuery nQuery = null;
	   				 // The named query is fetched into a holder and then cast to NativeQuery; a
	   				 // failed lookup or a failed execution returns null at once.
	   				 IlQueryHolder nQueryH = new IlQueryHolder(nQuery);
	   					if ( IlQuery.getTheQuery("getPackageCode", nQueryH) != ErrorCode.successCN )
	   					return null;
	   					nQuery = (NativeQuery)nQueryH.value;
	   					nQuery.addParameter(compCode);
	   					if ( nQuery.executeQuery(resultSet) != ErrorCode.successCN )
	   				   	 return null;
	   				    		
	   					if(!Utils.isNullOrEmpty(resultSet))
	   				 {
	   					// packCodeList grows across all result rows and the priority scan restarts
	   					// over the whole list after each row, so the final pick is the minimum
	   					// over every match. Example: priorities 3 and 1 pick the row with 1; on a
	   					// tie the earlier row stays.
	   					List packCodeList = new TypedListSet(QuotationPackageCode.class);
	   					ApOffer currOffer = (ApOffer) mainItem.getDominantItem();
	   					
	   					Iterator resultSetIter = resultSet.iterator();
	   					 while(resultSetIter.hasNext())
	   					 {
	   						 QuotationPackageCode objPackCode = (QuotationPackageCode)resultSetIter.next();
	   						 Iterator componentsIter = components.iterator();
	   						while(componentsIter.hasNext())
	   						{
	   							 ApItem currApItem = (ApItem) componentsIter.next();
	   							 if(currApItem.getCatalogItem().getCaptionVal().equals(objPackCode.getm_packKey()))
	   							 {
	   								 packCodeList.add(objPackCode);
	   							 }
	   						}
	   		   				boolean isFirstIteration = true;
	   						if(currOffer != null && currOffer.getCATALOG_ITEM().getCaptionVal().equals(objPackCode.getm_packKey())){
	   							packCodeList.add(objPackCode);
	   						}
	   						 
	   						 Iterator packCodeListIter = packCodeList.iterator();
	   						 while(packCodeListIter.hasNext())
	   						 {
	   							   QuotationPackageCode packCodeItem = (QuotationPackageCode) packCodeListIter.next();
	   							   //find the final packcode with highest priority
	   							  
	   							   if(isFirstIteration)
	   							   {
	   							     
	   								     packageCode = packCodeItem;
	   								     isFirstIteration = false;
	   								   	 continue;
	   							   } 
	   							   if(Integer.parseInt(packageCode.getm_priority()) > Integer.parseInt(packCodeItem.getm_priority()))
	   							   {
	   								   packageCode = packCodeItem;
	   							   }
	   							   
	   							   
	   						 }
	   					}
	   				 }
	   				
	   				if(packageCode!=null && packageCode.getm_packageCode()!=null)
	   				{
	   					return packageCode.getm_packageCode();
	   				}
	   				return null;
	   				
		   		 }
		   				else if(BillingUnmappedParamTypeImplTP.DOB == iName)
		   				{     
			   				// DOB: the contact's birth date rendered as YYYYMMDD text, blank when
			   				// there is no contact or no date.
			   				ContactPHD contact = (ContactPHD)customerInfo.getcontact();
		   					String birthDate=null;
		   				    if(contact == null || contact.getbirthDate() == null)
		   						return " ";
		   					else{
			   						Date dob = contact.getbirthDate();
			   						if(dob == null)
			   					    	return " ";
			   						birthDate = getStringFromDateForDOB(dob);
			   						if(birthDate!=null)
			   							return birthDate;
			   						else 
			   							return " ";
		   					}
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.CT == iName)
		   		 		{  
		   					// CT and CST return ICN and RCN when the customer record has no value,
		   					// otherwise the stored value as is.
		   					if(customerInfo.getCustomerAccountTypeVal()== null)
			   					return ICN;
			   				else 
			   					return customerInfo.getCustomerAccountTypeVal();
		   				}
		   				else if (BillingUnmappedParamTypeImplTP.CST == iName)
		   		 		{
		   					if(customerInfo.getCustomerBillingSubTypeVal()== null)
		   					return RCN;
		   					else
		   				       return customerInfo.getCustomerBillingSubTypeVal();
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.CTY == iName || BillingUnmappedParamTypeImplTP.GCTY == iName)
		   				{    
			   				// CTY and GCTY: municipality of the main item's installation address,
			   				// fetched through the shipping address helper. A missing address ID, a
			   				// failed fetch or a missing municipality each give a blank.
			   				String city="";
			   				AddressImpl adrObj=null;
			   				String addressId = null;
			   				
			   									
			   				ApItem mainItem = productInfo;
			   				addressId = mainItem.getInstallationAddressIdVal();
			   				if(addressId==null)
			   					return " ";
			   				AnyObjectHolder addressHolder = new AnyObjectHolder();				
			   				ErrorCode handle = ShipmentPreferencesHelper.getShippingAddress(addressId, addressHolder);
			   				if(handle == ErrorCode.successCN)
			   					adrObj = (AddressImpl)addressHolder.getValue();
			   				if(adrObj == null)
			   					return " ";
							city = adrObj.getMunicipalityVal();	
							if (city == null)
								return " ";
							else	                 
		                    return city;
		   					
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.NPA == iName || BillingUnmappedParamTypeImplTP.GNPA == iName)
		   				{       
			   					// NPA and GNPA: first three characters of the main item's phone
			   					// number, computed by calculateNPAParameter.
			   					outputValue = calculateNPAParameter(iPricePlan);
		   					
		   					return outputValue;
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.NXX == iName || BillingUnmappedParamTypeImplTP.GNXX == iName)
		   				{     
		   					// NXX and GNXX: characters four to six of the phone number; example
		   					// 1234567890 gives 456. Fewer than six characters logs an error and
		   					// gives a blank.
		   					String primaryTN=null;
		   					ApItem mainItem = iPricePlan.getMainItem();
		   					if(mainItem == null)
		   					  return " ";
		   					primaryTN = getPrimaryTN(mainItem);
		   					
		   					if (  primaryTN == null || primaryTN.length()<6 )
		   					{
		   						_log.error("phoneNumber is either null or not a valid phone number+ NXX");
		   						return " ";
		   					}
		   					else
		   					  return primaryTN.substring(3,6);	
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.SHP == iName)
		   				{
		   				   
		   				   // SHP: with a shipping address whose country is CAN the province is
		   				   // returned, blank if missing; any other country, or an address that
		   				   // cannot be fetched, gives OOC. Without a shipping address ID the value
		   				   // is blank.
		   				   String addressId = null;
		   				   if(iCurrentOA != null)
		   					addressId = iCurrentOA.getmShippingAddressId();
		   				   if(Utils.isNullOrEmpty(addressId))
		   					   return " ";
		   				   AnyObjectHolder addressHolder = new AnyObjectHolder();				
		   				   ErrorCode handle = ShipmentPreferencesHelper.getShippingAddress(addressId, addressHolder);
		   				   AddressImpl adrObj=null;
		   				   if(handle == ErrorCode.successCN)
		   					adrObj = (AddressImpl)addressHolder.getValue();
		   				   if(adrObj!=null && CANADACN.equals(adrObj.getCountryVal()))
		   				   {
		   					   String shipProvince = adrObj.getprovince();
		   					   if(shipProvince == null)
		   						   return " ";
		   					   else
		   						   return shipProvince;
		   				   }
		   				   else
		   				   {
		   					   return OOCCN;
		   				   }   
		   				   
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.APC == iName)
		   				{   
		   					
		   					// APC: looks for an associated price row whose primary price plan
		   					// matches this price plan's external ID and whose secondary price plan
		   					// belongs to the dominant item or one of its active components flagged
		   					// Associate_pricing_indicator = Yes. Among those rows the smallest
		   					// numeric priority wins; no match gives a blank.
		   					ApItem apItem = iPricePlan.getDominantItem();
		   					if(apItem == null)
		   						return " ";
		   					else
		   					{
		   						List filteredCompList = filterListOfAssocPricing(apItem);
		   						if(filteredCompList == null)
		   							return " ";
		   						
		   						QuotationAssociatedType priorityAssocPriceCode=null;
		   						
		   						List resultSet = new TypedListSet(QuotationAssociatedType.class);
		   						NativeQuery nQuery = null;
		   						IlQueryHolder nQueryH = new IlQueryHolder(nQuery);
		   						if ( IlQuery.getTheQuery("getAssociatedPrice", nQueryH) != ErrorCode.successCN )
		   						{
		   							return " ";
		   						}
		   						nQuery = (NativeQuery)nQueryH.value;
		   						if ( nQuery.executeQuery(resultSet) != ErrorCode.successCN )
		   						{
		   							return " ";
		   						}
		   						// assocPriceCode accumulates over all result rows and is rescanned
		   						// after each matching row, so the final choice is the lowest
		   						// priority among all matches. A row is added once for every
		   						// matching secondary price plan it meets.
		   						boolean isFirstIteration = false;
		   						TypedCollection assocPriceCode = new TypedList(QuotationAssociatedType.class);
		   						Iterator resultSetIter = resultSet.iterator();
		   					
		   						while(resultSetIter.hasNext())
		   						{
		   							 QuotationAssociatedType quotAssocType = (QuotationAssociatedType)resultSetIter.next();
		    						 if(quotAssocType.getm_primaryPP().equals(iPricePlan.getCatalogItem().getExternalIdVal()) )
		    						 {
		    							
		    							 Iterator filteredCompListIter = filteredCompList.iterator();
		    							 
		    							 while(filteredCompListIter.hasNext())
		    							 {
		    								 ApItem comp = (ApItem)filteredCompListIter.next();
		    								 Iterator itr = comp.getPricePlans().iterator();
		    								 while(itr.hasNext()){
			    								 ApItem compPP = (ApItem)itr.next();
			    								 if(quotAssocType.getm_secondaryPP().equals(compPP.getCatalogItem().getExternalIdVal()))
		    									 {
			    									 assocPriceCode.add(quotAssocType);
			    								 } 
		    								 }
		    								 
		    							 }
		    							 
		   						
			    								 isFirstIteration = true;
			    								 Iterator assocPriceCodeIter = assocPriceCode.iterator();
			    								 while(assocPriceCodeIter.hasNext())
			    								 {
			    									 QuotationAssociatedType assocPriceCodeItem = (QuotationAssociatedType)assocPriceCodeIter.next();
			    								
			    									   if(isFirstIteration)
			    									   {
			    									     
			    										     priorityAssocPriceCode = assocPriceCodeItem;
			    										     isFirstIteration = false;
			    									   		 continue;
			    									   } 
			    									   if(Integer.parseInt(priorityAssocPriceCode.getm_priority()) > Integer.parseInt(assocPriceCodeItem.getm_priority()))
			    									   {
			    										   priorityAssocPriceCode = assocPriceCodeItem;
			    									   }
			    									   
			    								 
			    							 }
		    					
		    						 }
		    						
		   							
		   						}
		   						
			    				 
			    				if(priorityAssocPriceCode!=null && priorityAssocPriceCode.getm_assocPriceCode()!=null)
			    				{
			    					return priorityAssocPriceCode.getm_assocPriceCode();
			    				}
		   					}
		   				return " ";
		   			
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.DC == iName)
		   				{
		   					// DC: sales channel of the order action; blank without one.
		   					String salesChanel = " ";
		   					if(iCurrentOA != null)
		   					  salesChanel = iCurrentOA.getsalesChannel();
		   					
		   					return salesChanel;
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.ISQ == iName)
		   				{
		   					// ISQ: N whenever the session's last context user is the
		   					// estimated-bill data class; otherwise isQuotation decides, which
		   					// gives N only during NotifyBilling.
		   					OmsSessionData sessionData = (OmsSessionData)session.getSessionData();
		   					String userKey = sessionData.getLastContextUser();
		   					
		   					if(userKey != null && userKey.equals(DataForEstimatedBill.class.getSimpleName())){
		    					return "N";
		    				}
		   					if(isQuotation(iCurrentOA) )
		   						return "Y";
		   					else 
		   						return "N";
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.NUMLOB == iName)
		   				{
		   					// NUMLOB: the count from numLOB, which also stores it on the main
		   					// item.
		   					return Integer.toString(numLOB(iCurrentOA));
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.COID == iName)
		   				{ 
		   					// COID: commission ID when set, otherwise the order action's creator
		   					// ID.
		   					if(iCurrentOA.getm_CommisionId() == null)
		   					  return iCurrentOA.getcreatorId();
		   					else 
		   					  return iCurrentOA.getm_CommisionId();
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.SK == iName)
		   				{  
		   				    // SK and GSK both read the main item's SAM key and give a blank when
		   				    // it is missing.
		   				    ApItem mainItem = productInfo;
		   					String samKey = ((ApTechImpl)mainItem).getSamKeyVal();
		   					if(samKey == null)
		   						return " ";
		   				    else 
		   					return  samKey;			
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.GSK == iName)
		   				{
		   					ApItem mainItem = productInfo;		
		   					String grpSamKey = ((ApTechImpl)mainItem).getSamKeyVal();
		   					if(grpSamKey == null)
		   					  return " ";
		   					else 
		   					  return grpSamKey;
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.SURS == iName)
		   				{
		   					// SURS: reason code of the main item, but only for a suspend order
		   					// action (type SU); blank otherwise.
		   					if(iCurrentOA != null && ActionTypeTP.SU == iCurrentOA.getOrderTypeNameVal()){
		   						return productInfo.getReasonCode();
		   					}else
		   						return " ";
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.ORDID == iName)
		   				{ 
		   					// ORDID: the order's unit ID only when the price plan's billing action
		   					// is AD and an order exists; otherwise blank.
		   					if(ItemActionTP.AD.getCode().equals(getAction(iPricePlan).getCode()))
		   					{
		   						if (iCurrentOA != null && iCurrentOA.getorder() != null){
		   							return iCurrentOA.getorder().getOrderUnitIdVal();}
		   						else
		   							return " ";	
		   					}else
		   						return " ";
		   					
		   				}
		   				else 
		   					if(BillingUnmappedParamTypeImplTP.PRMIND == iName)
		   				{
		   					// PRMIND: Y for a promotional catalog price plan, N for a regular one,
		   					// blank without a catalog price plan.
		   					PcPricePlan pcPP = iPricePlan.getPcPricePlans();
			   		   		if(pcPP == null)
			   		   			return " ";
			   		   		
			   		   		if(pcPP.getisPromote())
			   		   			return YesNoTP.Y.getCode();
			   		   		else
			   		   			return YesNoTP.N.getCode();
		   				}
		   				else
		   					if(BillingUnmappedParamTypeImplTP.PRODTP == iName)
		   				{
		   					// PRODTP: service type code of the main item, blank when there is
		   					// none.
		   					ApItem mainItem = productInfo;
		   					if(mainItem==null || mainItem.getServiceTypeVal() == null){
		   						return " ";
		   					}
			   				else
			   					return mainItem.getServiceTypeVal().getCode();
		   				}
		   				
		   				else
		   					if (BillingUnmappedParamTypeImplTP.LOB == iName)
		   				{
		   					// LOB: D for DTH or TFI order actions, W for wireless; any other order
		   					// action falls through to the blank default at the end.
		   					if(iCurrentOA.isDTH() || iCurrentOA.isTFI())
		   						return "D";
		   					if(iCurrentOA.isWireless())
		   						return "W";
		   					
		   				}
		   				else if (BillingUnmappedParamTypeImplTP.IC == iName)
		   				{
			   				// IC: only during NotifyBilling or OrderSummary is the immediate-payer
			   				// reference checked; Y when that payer is assigned to this very price
			   				// plan with purpose IP, N otherwise. Other activities give a blank.
			   				String immediateChargeInd = " ";
			   				if(session.getActivityVal() != null && ("NotifyBilling".equals(session.getActivityVal().getLogicalName()))||
			   						(session.getActivityVal() != null && ("OrderSummary".equals(session.getActivityVal().getLogicalName())))){
			   					
			   					ApPayerReference payer = iPricePlan.getAssignedPayer(PayingPurposeTPPHD.IP);
			   					
			   					if(payer != null && payer.getItemVal().getAPId().equals(iPricePlan.getAPId()) && payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP){
			   						immediateChargeInd = "Y";
			   					
			   				}
			   				else
			   					{
			   						immediateChargeInd = "N";
				   				}   				
		   					}
		   					return immediateChargeInd;
		   				}
	    	
				
	    // Second chain, reached by names the first chain did not return for. CS reports the order
	    // type name for collection order actions and None otherwise.
	    if(BillingUnmappedParamTypeImplTP.CS == iName){
			if(iCurrentOA!=null && (OaNameGroupPHD.getInst().isCollectionOA(iCurrentOA.getOrderTypeNameVal()))){
				outputValue = iCurrentOA.getorderTypeName().toString();
			}else{
				outputValue="None";
			}
			 
		   	}
	  	else if(BillingUnmappedParamTypeImplTP.SHPDT == iName){
			// Shipment date, region and commune, the extra FnF number list and the plan type all
			// come from BillingHooksHelper.
			outputValue = BillingHooksHelper.getInstance().getShipmentDate(iCurrentOA);
		   	}else if(BillingUnmappedParamTypeImplTP.SHPREGION == iName){
			   		outputValue= BillingHooksHelper.getInstance().getShipmentRegionandCommune(iName,iCurrentOA.getorder().getOrderUnitIdVal());
	    		}else if(BillingUnmappedParamTypeImplTP.SHPCOMMUNE == iName){
					   		outputValue= BillingHooksHelper.getInstance().getShipmentRegionandCommune(iName,iCurrentOA.getorder().getOrderUnitIdVal());
	    		}else if(BillingUnmappedParamTypeImplTP.ADFRNNO == iName){
 			   		outputValue = BillingHooksHelper.getInstance().getAdditionalFnFNumberList(iPricePlan);
 		    		}
	  	else if(BillingUnmappedParamTypeImplTP.PLANTYPE == iName){
	  		// A removed price plan reports the plan type of the previous main item version when
	  		// one exists.
	  		if (iPricePlan.isRemoved() && productInfo.getPreviousItem() != null){
	  			outputValue = BillingHooksHelper.getInstance().getPlanType((ApTechImpl)productInfo.getPreviousItem());
				}else{
					outputValue = BillingHooksHelper.getInstance().getPlanType(productInfo);
				}  		
			}  	
	  	else if(BillingUnmappedParamTypeImplTP.SALESCHANNEL.getCode().equals(iName.getCode())){
		 		// SALESCHANNEL is matched by code rather than identity and reads the on-behalf
		 		// sales channel of the order.
		 		outputValue = ((OmOrderAffiliate)iCurrentOA.getorder()).getOnBehalfSalesChannel();
		}else if (BillingUnmappedParamTypeImplTP.BILLF.getCode() != null && BillingUnmappedParamTypeImplTP.BILLF == iName)
	  	{
	  		// BILLF always gives a blank, so the catalog default applies.
	  		return " ";
	  	}
	  	else if (BillingUnmappedParamTypeImplTP.ST == iName || BillingUnmappedParamTypeImplTP.SUBCRIBERTYPEOFFERLEVEL == iName)
		{   
			// ST and its offer-level variant: the Billing_Subscriber_Type attribute, where the
			// text unknown counts as no value and becomes null, so the default applies.
			String subscriberType = productInfo.getAttribute("Billing_Subscriber_Type");
			if(subscriberType == null || subscriberType.equals("unknown"))
				return null;
			else 
				return subscriberType;   
			
		}
	  else if (BillingUnmappedParamTypeImplTP.SST == iName || BillingUnmappedParamTypeImplTP.SUBCRIBERSUBTYPEOFFERLEVEL == iName)
	  		{
		  			// SST and its offer-level variant return the main item's
		  			// Subscriber_Subtype_Indicator unchanged, with no unknown check.
		  			if(iPricePlan == null || iPricePlan.getMainItem() == null)
		  				return null;
		  			
		  			return (iPricePlan.getMainItem().getAttribute("Subscriber_Subtype_Indicator"));
		   
	  		}
	  else if (BillingUnmappedParamTypeImplTP.OCCURENCENUM.getCode() != null && BillingUnmappedParamTypeImplTP.OCCURENCENUM == iName)
	  	{   
		  		// OCCURENCENUM: the price plan's occurrence number when positive, otherwise 1;
		  		// example 0 or -1 give 1, and 3 gives 3.
		  		String occurenceNumberAsString = "1";
		  		if(iPricePlan !=null){
		  			ApPricePlanImpl apPricePlanImpl = (ApPricePlanImpl)iPricePlan;
		  			int occurenceNumber = apPricePlanImpl.getOccurenceNumber();
		  			_log.info(occurenceNumber+ "OCCURENCENUM");
		  			if(occurenceNumber > 0 ){
		  				occurenceNumberAsString = (Integer.valueOf(occurenceNumber)).toString() ;
		  			}else{
		  				return occurenceNumberAsString;
		  			}
		  			}else
		  				return occurenceNumberAsString;
		  			return occurenceNumberAsString;
	  	}
	  else if (BillingUnmappedParamTypeImplTP.BILLID == iName)
		  { 
		     // BILLID, DISCOUNTSERVICES and BCBSEQNO read an attribute of the main item, the
		     // dominant item and the main item respectively, turning unknown into null.
		     String billingId = productInfo.getAttribute("Discount_Billing_offer_Instance_ID");
		     if(billingId == null || billingId.equals("unknown"))
		    	 return null;
		     else
		    	 return billingId;
	  }
	  else if (BillingUnmappedParamTypeImplTP.DISCOUNTSERVICES == iName)
	  {                     
		  			String discountServicesAttr =  iPricePlan.getDominantItem().getAttribute("Discounted_Services");
				     if(discountServicesAttr == null || discountServicesAttr.equals("unknown"))
				    	 return null;
				     else
				    	 return discountServicesAttr;
			
    }
    else if (BillingUnmappedParamTypeImplTP.BCBSEQNO == iName)
  	  {                    
	    	String attrBCBIndex = iPricePlan.getMainItem().getAttribute("BCB_index");
	    	 if(attrBCBIndex == null || attrBCBIndex.equals("unknown"))
		    	 return null;
		     else
		    	 return attrBCBIndex;
	     
  	  }
    else if(BillingUnmappedParamTypeImplTP.COUPONRESTRICTIND == iName){
   	 		// COUPONRESTRICTIND: restriction indicator of the coupon found for the dominant item's
   	 		// Campaign_Code; null when there is no code, it is unknown, or no coupon matches.
   	 		String campaignCode = iPricePlan.getDominantItem().getAttribute("Campaign_Code");
   	 	if(campaignCode != null && !campaignCode.equals("unknown")){
   	 		Coupon coupon = DiscountServices.getCampaignCode(campaignCode);   
   	 		if(coupon != null)
   	 			return coupon.getm_restrictionindicator();
   	 	}
   	 		return null;
    }
    else if(BillingUnmappedParamTypeImplTP.RCOVERRIDEREASON == iName)
    {
    	// Override parameters pair a charge type, recurring or one-time, with one of the three
    	// selectors; getOverrideChargeInfo does the work.
    	return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.Recurring, OVERRIDE_REASON);
    }
    else if(BillingUnmappedParamTypeImplTP.RCOVERRIDEAMOUNTTYPE == iName)
    {
    	return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.Recurring, OVERRIDE_AMOUNT_TYPE); 	
    }
    else if(BillingUnmappedParamTypeImplTP.RCOVERRIDEAMOUNT == iName)
    {
    	return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.Recurring, OVERRIDE_AMOUNT); 	
    }
    else if(BillingUnmappedParamTypeImplTP.OCOVERRIDEREASON == iName)
    {
    	return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.OneTime, OVERRIDE_REASON);
    }
    else if(BillingUnmappedParamTypeImplTP.OCOVERRIDEAMOUNTTYPE == iName)
    {
    	return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.OneTime, OVERRIDE_AMOUNT_TYPE); 	
    }
    else if(BillingUnmappedParamTypeImplTP.OCOVERRIDEAMOUNT == iName)
    {
    	return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.OneTime, OVERRIDE_AMOUNT); 	
    }
    else if(BillingUnmappedParamTypeImplTP.ESN == iName)
    {
    	  // ESN: for an order action of type RD the returned equipment's Serial_Number is used,
    	  // otherwise the dominant item's. Missing or unknown serials give an empty string, which
    	  // is neither null nor a blank, so initSimpleBillParamValues keeps it instead of the
    	  // default.
    	  if(iCurrentOA!=null &&
  	    		  iCurrentOA.getOrderTypeNameVal() == ActionTypeTPImpl.RD)
    	  {
    		  ApItem returnedEquipment = EquipmentHelper.getReturnedEquipment(productInfo);
    		  if(returnedEquipment == null)
    			  return "";
    		  String serialNumber = returnedEquipment.getAttribute("Serial_Number");
			 
			if(!(StringUtil.isEmptyOrNull(serialNumber))  && !(serialNumber.equals("unknown")))
			 {
			     	return serialNumber;
			 }
			return "";
    	  }
    	  ApItem equipment = iPricePlan.getDominantItem();
    	  String serialNumber = equipment.getAttribute("Serial_Number");
	      if(!(StringUtil.isEmptyOrNull(serialNumber)) && !(serialNumber.equals("unknown")))
	      {
	     	return  serialNumber ;
	      }
	   return "";

    }
    else if(BillingUnmappedParamTypeImplTP.ISFIRSTQUOTE == iName)
    {
    	// ISFIRSTQUOTE uses the price plan's own order action rather than iCurrentOA.
    	OmOrderAction orderAction = iPricePlan.getOrderAction();
		return BillingHooksHelper.getInstance().getIsFirstQuotation(orderAction);
    }
    else if(BillingUnmappedParamTypeImplTP.SALECHANNELTYPE == iName)
    {
    		return BillingHooksHelper.getInstance().getSalesChannelType(iCurrentOA);
    }
    else if(BillingUnmappedParamTypeImplTP.PLANSUBTYPE == iName)
    {
    	// PLANSUBTYPE: the Plan Sub Type dynamic property of the catalog item of the main item's
    	// offer.
    	PcCatalogItem offerCatalog = iCurrentOA.getAPITEM_RELVal().getOffer().getCATALOG_ITEM();
    	return RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(offerCatalog, "Plan Sub Type"); 
    }
    else if(BillingUnmappedParamTypeImplTP.CG == iName)
    {
    	return BillingHooksHelper.getInstance().getCUGID(iCurrentOA);
    }
    else if ((BillingUnmappedParamTypeImplTP.ORDERTYPE == iName) || BillingUnmappedParamTypeTPAffiliate.ORDER_TYPE == iName){
    	   // ORDERTYPE: Order_Type attribute of the equipment components; with several, the last
    	   // non-null component in the returned list wins, and none leaves the blank.
    	   List<RuleAuxMethodsInterface> allRelatedComponents = null;
    	   if(null != iCurrentOA){
    		   ApTechImpl apItem = (ApTechImpl) iCurrentOA.getAPITEM_RELVal();
  				allRelatedComponents = EPCDependentServices.getInstance().retrieveEquipmentComponents(apItem);
  				for ( RuleAuxMethodsInterface curItem: allRelatedComponents )
    				 if ( null != curItem )
    					 outputValue = curItem.getAttribute("Order_Type");
    		   }
    	 return outputValue;
    }
    else if(ActivityServicesImpl.getInst().isNewcustomerIndicatorRequired() && iName == BillingUnmappedParamTypeImplTP.NEWCUSTOMERIND)
    {
    				// NEWCUSTOMERIND is only handled when ActivityServicesImpl reports it as
    				// required; otherwise the name falls to the blank default. With installments
    				// on the main item the helper decides, without them the answer is No.
    				if(iCurrentOA != null && EPCDependentServices.getInstance().isInstallmentsExist((ApTechImpl)iCurrentOA.getAPITEM_RELVal()))
    				{
    					outputValue = BillingHooksHelper.getInstance().getNewCustomerIndicator((ApTechImpl)iCurrentOA.getAPITEM_RELVal());
    					return outputValue;
    				}
    				else
    				{
    					outputValue = "No";
    					return outputValue;
    				}
    	 			
    }
    
    else if(iName == BillingUnmappedParamTypeImplTP.IMSI){
    	// IMSI comes from the SIM through the helper only when an order action is present;
    	// otherwise blank.
    	outputValue = " ";
    	if(iCurrentOA != null){
    		outputValue = BillingHooksHelper.getInstance().getIMSIFromSIM(iPricePlan);
    	}
    	return outputValue;
    }
    
    else if (iName == BillingUnmappedParamTypeImplTP.Discount_Concept_Ind){
    	// Discount_Concept_Ind is read from the price plan's catalog only during NotifyBilling; in
    	// other activities the blank stays.
    	if(null != session.getActivityVal() && null != session.getActivityVal().getLogicalName()
    			&& "NotifyBilling".equals(session.getActivityVal().getLogicalName())){
    		outputValue = iPricePlan.getCATALOG_ITEM().getDynBillPropValueByName("Discount Concept Ind");
        }
    	return outputValue;
    }
    
    else if (iName == BillingUnmappedParamTypeImplTP.Instance_number){
    	// Instance_number and CPD_BO_ID: the order action's instance ID from the affiliate helper,
    	// and the price plan's catalog item ID.
    	outputValue = BillingHooksHelperAffiliate.getInstance().getInstanceIDForCurrentOrderAction(iCurrentOA);
    	return outputValue;
    }
    else if(BillingUnmappedParamTypeImplTP.CPD_BO_ID == iName){
    	outputValue = iPricePlan.getCatalogItemIdVal();
    }
		
    return outputValue;
	 }				     
	  	  catch(Exception e)
	  	  {
	  		 
	  		 // Any runtime failure in the branches above is pushed onto the message stack and
	  		 // reported as null, so the caller falls back to the default value.
	  		 msg = new IlMessage(3009, e, true);
	  		IlSession.getSession().getMessageStack().push(msg);
	  		return null;
	  	  }
	  }

	/**
	 * Penalty flag: Y only on the provide side of a move where isAllAPParticipatingInOrder is
	 * false and some active component with a Commitment_End_Date attribute has its commitment
	 * ending after the order action's due date; N in every other case, including a null order
	 * action.
	 */
	protected String getCreatePenaltyVal(ApTechImpl mainItem,
			OmOrderActionImpl orderAction) {

		OaNameGroupPHD nameGroup = OaNameGroupPHD.getInst();
		String strECF = "N";
		if (orderAction != null
				&& nameGroup.isProvidePartOfMoveOA(orderAction
						.getOrderTypeNameVal())) {
			if (!ActivityServicesImpl
					.isAllAPParticipatingInOrder(orderAction)) {
				ListSet allComp = mainItem
						.getAllComponents(APStatusTP.AC);
				Iterator itr = allComp.iterator();
				while (itr.hasNext()) {
					ApTechImpl comp = (ApTechImpl) itr.next();
					ListSet attributes = comp.getItemAttributeList();
					// The attribute is looked up by name first; only then is the commitment end
					// date read from the component itself.
					boolean isThisCompHasCommitAttr = false;
					Iterator attrItr = attributes.iterator();
					while (attrItr.hasNext()) {
						Apattribute attr = (Apattribute) attrItr.next();
						if ("Commitment_End_Date".equals(attr
								.getName())) {
							isThisCompHasCommitAttr = true;
							break;
						}
					}
					if (isThisCompHasCommitAttr == true) {
						Date commEndDate = comp.getmCommitmentEndDate();
						// Example: due date on the 1st and commitment ending on the 15th gives Y
						// and stops the scan at that component.
						if (orderAction.getdueDate().before(commEndDate)) {
							strECF = "Y";
							return strECF;
						}

					}

				}
			}
		}

		return strECF;
	}
	/**
	 * Uses the price plan's parent when it carries a Commitment_Period attribute, otherwise the
	 * parent's main item.
	 */
	public ApTechImpl retrieveCommitmentComponent(ApPricePlan iPricePlan)
	{
		ApTechImpl commitmentComponent = (ApTechImpl)iPricePlan.getParent();
		if(commitmentComponent.getAttribute("Commitment_Period")==null)
			commitmentComponent = (ApTechImpl)commitmentComponent.getMainItemVal();
		return commitmentComponent;
	}
	/**
	 * Formats the commitment start date for SD and the end date for ED; any other name gives null.
	 */
	public String getCommitmentValue(BillingUnmappedParamTypeTP.BillingUnmappedParamType iName,
			ApTechImpl commitmentComponent) 
	{
		if(BillingUnmappedParamTypeImplTP.SD == iName)
	   		return getStringFromDateForBilling(commitmentComponent.getmCommitmentStartDate());
	    else if (BillingUnmappedParamTypeImplTP.ED == iName)
	    	return getStringFromDateForBilling(commitmentComponent.getmCommitmentEndDate());
		return null;
	}

	/**
	 * Formats through the DateTime helper into a StringHolder and returns the holder's value; a
	 * null date gives null, which callers turn into a blank or the catalog default.
	 */
	protected String getStringFromDateForBilling(Date date) 
	{
		String strDate =null;
	   	if(date != null)
	   	{
	   		StringHolder sh = new StringHolder(strDate);
	   		DateTime.getDateTimeByFormat(date, "YYYY-MM-DD HH:mm:ss",  sh);  
	   		return sh.value;
	   	}
	   	return null;   	
	}

	
	/**
	 * True in every activity except NotifyBilling, including when the session has no activity.
	 */
	public boolean isQuotation(OmOrderActionImpl iOrderAction)
	{
		//Getting current activity from session
		IlSession session = IlSession.getSession();  
		
			if(session.getActivityVal() != null && "NotifyBilling".equals(session.getActivityVal().getLogicalName()))
			{
				return false;
			}
			else
			{
				return true;
			}
			
			
}
	
/**
 * Keeps the item and its active components whose Associate_pricing_indicator is exactly Yes. The
 * item is appended to the list returned by getAllComponents, so it is checked last; the result is
 * never null, only possibly empty.
 */
public List filterListOfAssocPricing(ApItem apItem)
{
	List componentList = apItem.getAllComponents(APStatusTP.AC);
	componentList.add(apItem);
	List filteredCompList = new ArrayList();
	
	Iterator compListIter = componentList.iterator();
	while(compListIter.hasNext())
	{
		ApItem currentComp = (ApItem)compListIter.next();
		if("Yes".equals(currentComp.getAtrValue("Associate_pricing_indicator")))
			filteredCompList.add(currentComp);
	}
	return filteredCompList;
}
/**
 * Node-tree counterpart: the node's children plus the node itself are copied into a new list, then
 * filtered on the same indicator.
 */
public List filterListOfAssocPricing(NPCNode npcNode)
{
	List<NPCNode> nodeList = npcNode.getChildren();
	List<NPCNode> newList=new ArrayList<NPCNode>();
	newList.addAll(nodeList);
	newList.add(npcNode);
	List<NPCNode> filteredCompList = new ArrayList<NPCNode>();
	
	for(NPCNode currentNode: newList)
	{
		if("Yes".equals(currentNode.getAttribute("Associate_pricing_indicator")))
			filteredCompList.add(currentNode);
	}
	return filteredCompList;
}

/**
 * Phone number of a node or item from its Phone_Number attribute; callers treat null or short
 * values as missing.
 */
public String getPrimaryTN(NPCNode npcNode)
{
	return npcNode.getStringAttribute(PHONE_NUMBER_ATTRIBUTE_CN);
}

public String getPrimaryTN(ApItem apItem)
{
	return apItem.getStringAttribute(PHONE_NUMBER_ATTRIBUTE_CN);
}

/**
 * Previous values for the ApPricePlan path: CS and IC follow the current-value rules, PLANTYPE
 * reads Plan Type from the previous version's main item, and every other name gives an empty
 * string.
 */
public String getUnmappedSimplePrevValueByName(BillingUnmappedParamTypeTP.BillingUnmappedParamType iName, OmOrderAction iOrderAction, ApPricePlan pricePlan)
{
		String outputValue="";
		IlSession session = IlSession.getSession();  
		
		if(BillingUnmappedParamTypeImplTP.CS == iName)
		{
			if(iOrderAction!=null && (OaNameGroupPHD.getInst().isCollectionOA(iOrderAction.getOrderTypeNameVal())))
			{
				outputValue = iOrderAction.getorderTypeName().toString();
			}
			else
			{
				outputValue="None";
			}
		}
		else if(BillingUnmappedParamTypeImplTP.IC == iName)
		{
			String immediateChargeInd = " ";
			if(session.getActivityVal() != null && ("NotifyBilling".equals(session.getActivityVal().getLogicalName()) 
					|| "OrderSummary".equals(session.getActivityVal().getLogicalName())) ){
				
				// Within the IC activities a null price plan gives null.
				if(pricePlan == null)
					return null;
				
				ApPayerReference payer = pricePlan.getAssignedPayer(PayingPurposeTPPHD.IP);
				
				if(payer != null && payer.getItemVal().getAPId().equals(pricePlan.getAPId()) && payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP){
					immediateChargeInd = "Y";		
			}
			else{
				immediateChargeInd = "N";		
			}
			}
			return immediateChargeInd;
		}
		else if (iName == BillingUnmappedParamTypeImplTP.PLANTYPE){
	  		// Without a previous item PLANTYPE stays an empty string.
	  		if (pricePlan.getPreviousItem()!= null){
	  			outputValue = ((ApTechImpl)pricePlan.getPreviousItem().getMainItem()).getPODynProp("Plan Type");
			}
		}
		
		return outputValue;
	
}
	
	/**
	 * Node-tree version of the dispatcher: it mirrors the ApPricePlan rules but reads from the
	 * price plan node, its parent component node and its main node, and many branches check for a
	 * missing order action or item before reading.
	 */
	public String getUnmappedSimpleValueByName(
			BillingUnmappedParamTypeTP.BillingUnmappedParamType iName, OmOrderActionImpl iOrderAction,
			NPCPricePlanNode iPricePlan) {
		
		String outputValue = " ";
		IlSession session = IlSession.getSession();
		ApTechImpl productInfo=null;
		String customerId=null;
		IlMessage msg=null;
        
        if(iPricePlan == null){
		  return null;
        }
        
        NPCMainNode npcMainNode = iPricePlan.getMainNode();
	    
	    try{
	    	
	    	// Context comes from the order action when given; otherwise from the main node, whose
	    	// item's own order action is adopted when the item has a ctcvConvId.
	    	if(iOrderAction != null){
	    		
	    		 customerId = iOrderAction.getcustomerId();
				 productInfo = (ApTechImpl)iOrderAction.getAPITEM_RELVal();
				    		        
	    	}else if( npcMainNode != null ){
	    		
	    		customerId = npcMainNode.getMlCustomer().getCustomerIdVal();
	    		productInfo = (ApTechImpl)npcMainNode.getItem();
	    		
	    		if(productInfo != null && productInfo.getctcvConvId() != null && iOrderAction == null)
	    			iOrderAction = (OmOrderActionImpl) productInfo.getOrderActionVal();
	    	} 
	    
	    MlCustomer customerInfo = MlCustomer.GetCustomerByCustomerId(customerId);
	    
	    // PE: expiration date of the node's item; a missing item or date gives a blank.
	    if(BillingUnmappedParamTypeImplTP.PE == iName)
	    {
	    	if(iPricePlan != null && iPricePlan.getItemVal() != null)
	    	  outputValue = getStringFromDateForBilling(iPricePlan.getItemVal().getRequestedExpirationDateVal());	
	    	if(outputValue != null)	
	    		return outputValue;
	    	else 
	    		return " ";
	    }
	   	
	   	else if(BillingUnmappedParamTypeImplTP.COMPONENTCODE == iName)
	   	{
	   		 // COMPONENTCODE: service type code of the parent node's component definition.
	   		 NPCNode dominantNode = iPricePlan.getParent();
	   		 return ((PcComponentDefinition)(dominantNode.getCatalogItem())).getServiceType().getCode();
	   		
	   	}
	   	else if(BillingUnmappedParamTypeImplTP.PMSD == iName)
	   	{
	   		
	   		// PMSD: same rule as the item path, applied to the node's price plan item; no item
	   		// gives a blank.
	   		if(iPricePlan != null && iPricePlan.getItemVal() != null){
	   			
	   			ApPricePlan apPricePlan = (ApPricePlan)iPricePlan.getItemVal();
	   		PcPricePlan pcPP = apPricePlan.getPcPricePlans();
	   		if(pcPP == null)
	   			return " ";
	   		
	   		if(pcPP.getisPromote()){
	   			
	   				String promoStartDate = getStringFromDateForBilling(getEffectiveDate(apPricePlan));
	   				if(promoStartDate == null)
	   					return " ";	
	   				else
	   					return promoStartDate;
	   		}
	   	 }
	   		return " ";
	   	}
	   	
	   	 
	   				else if(BillingUnmappedParamTypeImplTP.RC_PERCENTAGE == iName)
	   				{    
	   					// RC_PERCENTAGE: a price plan whose parent is not a component gives 0. For
	   					// mass provide or mass port-in with an offer node, the share comes from
	   					// the offer node's catalog item; otherwise from the root item of the main
	   					// node's relation to the offer. The C/E payer rule then matches the item
	   					// path.
	   					if(!iPricePlan.getParent().isComponent())
	   						return "0";
	   					
	   					PcComponentDefinition compDef = 
	   							(PcComponentDefinition)iPricePlan.getParent().getCatalogItem();
	   					String serviceType = compDef.getServiceType().getCode();
	   					String compRcPercentageDynProp = AmxInitializer.getInstance().getDynPropertyFromOfferByServiceType(serviceType);
	   					String compRcPercentageValue = null;
	   					
	   					 if(ActivityServicesImpl.getInst().isMassProvideOrMassPortIn(IlSession.getSession().getsalesChannel().toString(),npcMainNode.getOaType().toString())&& npcMainNode.getOfferNode()!=null){
	   						
	   						ProductOfferDefinition offer = npcMainNode.getOfferNode().getPcOffer();
	   						compRcPercentageValue = ProductOfferDefinition.getCatalogItemByKey(offer.getCIdVal()).getDynBillPropValueByName(compRcPercentageDynProp);
	   					}else{
	   						compRcPercentageValue = npcMainNode.getRelationToOffer().getROOT_ITEMVal().getDynBillPropValueByName(compRcPercentageDynProp);
	   					}
	   					
						String rcPaidBy  = iPricePlan.getCatalogItem().getDynBillPropValueByName("RC paid by") ;
						if(!Utils.isNullOrEmpty(compRcPercentageValue) && "C".equals(rcPaidBy))
						{
							return compRcPercentageValue;
						}
						else if(Utils.isNullOrEmpty(compRcPercentageValue) && "C".equals(rcPaidBy))
						{
							return "0";
						}
						else if(!Utils.isNullOrEmpty(compRcPercentageValue) && "E".equals(rcPaidBy))
						{
							return  String.valueOf(100 - Integer.parseInt(compRcPercentageValue));
						}
						else if(Utils.isNullOrEmpty(compRcPercentageValue) && "E".equals(rcPaidBy)){
							return  "100";
						}
						else 
							return  "100";						
	   				}
	   				
	   		else if(BillingUnmappedParamTypeImplTP.SD == iName || BillingUnmappedParamTypeImplTP.ED == iName)
	   		   	{
	   			    // SD and ED use the item behind the commitment node; a node without an item
	   			    // keeps the blank.
	   			    NPCComponentNode npcNode = retrieveCommitmentComponent(iPricePlan);
	   			    ApTechImpl commitmentComponent = (ApTechImpl)npcNode.getItem();
			   		if(commitmentComponent!=null)
			   			outputValue =  getCommitmentValue(iName, commitmentComponent);
			   		if(outputValue==null)
			   			outputValue=" ";  	
			   		return outputValue;
	   			
			   	}
	   		
	   		else if(BillingUnmappedParamTypeImplTP.CF == iName)
	   		{        
	   			// CF uses the context main item and order action, as the item path does.
	   			return getCreatePenaltyVal(productInfo, iOrderAction);
	   		}
	   				
	   		
	   		else if(BillingUnmappedParamTypeImplTP.PCO == iName)
	   		{
	   		   
	   		    // PCO has no node-tree value, so the catalog default applies.
	   		    return null;
	   		 }
		   				
		   				
		   	else if(BillingUnmappedParamTypeImplTP.AGID == iName)
			{
				// AGID: the group-level agreement ID needs an order action and defaults to 1; a
				// missing item gives a blank and a missing dominant item gives 1.
				ApItem apPricePlan = iPricePlan.getItemVal();
				
				if(apPricePlan == null)
					return " ";
				
		   		  boolean isGRPLevel = ((ApPricePlanImpl)apPricePlan).isGroupLevelOffer();
					if(isGRPLevel){
						String agreementId = null;
						if(iOrderAction != null)
							agreementId = GLOService.getAgreementId((ApTechImpl)iOrderAction.getAPITEM_RELVal());
						
						if(agreementId == null)
							agreementId = "1";
						return agreementId;
					}
					else{
						ApItem dominantItem = apPricePlan.getDominantItem();
						
						if(dominantItem == null)
							return "1";
								
						String subscriberId = dominantItem.getAPIdVal();
						if(subscriberId == null)
							subscriberId = "1";
						return subscriberId;
					}
			}
		   	
		   	 else if(BillingUnmappedParamTypeImplTP.BCBIND == iName)
		   	  {    
			   	   // BCBIND reads the service type of the main node's item.
			   	   ApItem mainItem = npcMainNode.getItemVal();
			   	   if(mainItem == null)
				  		return YesNoTP.N.getCode();
					else if (BCB_CN.equals(mainItem.getServiceTypeVal().getCode()))
					   return YesNoTP.Y.getCode();
			   		return YesNoTP.N.getCode();
		   	 }
		   	 
		   	 else if(BillingUnmappedParamTypeImplTP.COMVSRES == iName)
		   	  {
		   		  ApItem mainItem = productInfo;
					 if(session.getActivityVal()!=null && "NotifyBilling".equals(session.getActivityVal().getLogicalName()))
						 return  ((ApTechImpl)mainItem).getConsumer_BusinessVal();
				 else
					 return " ";
		   	  }
				
		   	 else if(BillingUnmappedParamTypeImplTP.DWLCD == iName)
		   	   {
		   		 ApItem mainItem = productInfo;
		   		if(session.getActivityVal()!=null && "NotifyBilling".equals(session.getActivityVal().getLogicalName()))
	   				return  ((ApTechImpl)mainItem).getDwellingCodeVal(); 
		   		else
		   			return " ";
		   	   }
		   	 
		   	 else if(BillingUnmappedParamTypeImplTP.MDSU == iName)
		   	 {
		   	     ApItem mainItem = productInfo;
		   		if(session.getActivityVal()!=null && "NotifyBilling".equals(session.getActivityVal().getLogicalName()))
	   				return  ((ApTechImpl)mainItem).getMDU_SUVal();
		   		else
		   			return " ";
		   	 }
			 
			 else if(BillingUnmappedParamTypeImplTP.RTEX == iName)
			   	 {
				 	if(session.getActivityVal()!=null && "NegotiateProductConfiguration".equals(session.getActivityVal().getLogicalName()))
						return YesNoTP.N.getCode();
				 	else if(session.getActivityVal()!=null && "NegotiateChargeDistribution".equals(session.getActivityVal().getLogicalName()))
						return YesNoTP.Y.getCode();
			   	 	if(ActivityServicesImpl.getTaxInd(iOrderAction))
			  	 	 return YesNoTP.Y.getCode();
			   	 	// RTEX returns the blank default when no activity or tax rule applies.
			   	 	return outputValue;
			   	 }
			 else if(BillingUnmappedParamTypeImplTP.DOB == iName)
		   				{     
			   				ContactPHD contact = (ContactPHD)customerInfo.getcontact();
		   					String birthDate=null;
		   				    if(contact == null || contact.getbirthDate() == null)
		   						return " ";
		   					else{
			   						Date dob = contact.getbirthDate();
			   						if(dob == null)
			   					    	return " ";
			   						birthDate = getStringFromDateForDOB(dob);
			   						if(birthDate!=null)
			   							return birthDate;
			   						else 
			   							return " ";
		   					}
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.CT == iName)
		   		 		{  
		   					if(customerInfo.getCustomerAccountTypeVal()== null)
			   					return ICN;
			   				else 
			   					return customerInfo.getCustomerAccountTypeVal();
		   				}
		   				else if (BillingUnmappedParamTypeImplTP.CST == iName)
		   		 		{
		   					if(customerInfo.getCustomerBillingSubTypeVal()== null)
		   					return RCN;
		   					else
		   				       return customerInfo.getCustomerBillingSubTypeVal();
		   				}
			  else if(BillingUnmappedParamTypeImplTP.CTY == iName || BillingUnmappedParamTypeImplTP.GCTY == iName)
		   				{    
		   				   // CTY and GCTY need a main item; otherwise the lookup matches the item
		   				   // path.
		   				   if(null == productInfo)
		   					return " ";
			   				String city="";
			   				AddressImpl adrObj=null;
			   				String addressId = null;
			   									
			   				
			   				addressId = productInfo.getInstallationAddressIdVal();
			   				if(addressId==null)
			   					return " ";
			   				AnyObjectHolder addressHolder = new AnyObjectHolder();				
			   				ErrorCode handle = ShipmentPreferencesHelper.getShippingAddress(addressId, addressHolder);
			   				if(handle == ErrorCode.successCN)
			   					adrObj = (AddressImpl)addressHolder.getValue();
			   				if(adrObj == null)
			   					return " ";
							city = adrObj.getMunicipalityVal();	
							if (city == null)
								return " ";
							else	                 
		                    return city;
		   					
		   				}else if(BillingUnmappedParamTypeImplTP.NPA == iName || BillingUnmappedParamTypeImplTP.GNPA == iName)
		   				{       
		   					
		   					// NPA: first three characters of the main node's phone number; a null
		   					// or empty number logs an error and gives a blank.
		   					NPCNode mainNode =  iPricePlan.getMainNode();
		   					String phoneNumber = null ;
		   					if ( mainNode != null ){
		   						phoneNumber = getPrimaryTN(mainNode);
		   					}
		   					
		   				    if(Utils.isNullOrEmpty(phoneNumber))
		   					{
		   						_log.error("phoneNumber is either null or not a valid phone number + NPA");
		   						return " ";
		   					}
		   					else if(phoneNumber!= null)
		   					 return phoneNumber.substring(0, 3);
		   				   return outputValue;
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.NXX == iName || BillingUnmappedParamTypeImplTP.GNXX == iName)
		   				{      
		   					  
				   					// NXX needs at least six characters, as in the item path.
				   					NPCNode mainNode =  iPricePlan.getMainNode();
				   					String phoneNumber = null ;
				   					if ( mainNode != null ){
				   						phoneNumber = getPrimaryTN(mainNode);
				   					}
		   					
		   					
		   					if (  phoneNumber == null || phoneNumber.length()<6 )
		   					{
		   						_log.error("phoneNumber is either null or not a valid phone number+ NXX");
		   						return " ";
		   					}
		   					else
		   					  return phoneNumber.substring(3,6);	
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.SHP == iName)
		   				{ 
		   				  String addressId = null;
		   				  AddressImpl adrObj=null;
		   				  if(iOrderAction != null){
		   					addressId = iOrderAction.getmShippingAddressId();
		   				  }	
		   				   if(Utils.isNullOrEmpty(addressId))
		   					   return " ";
		   				   AnyObjectHolder addressHolder = new AnyObjectHolder();				
		   				   ErrorCode handle = ShipmentPreferencesHelper.getShippingAddress(addressId, addressHolder);
		   				   if(handle == ErrorCode.successCN)
		   					adrObj = (AddressImpl)addressHolder.getValue();
		   				   if(adrObj!=null && CANADACN.equals(adrObj.getCountryVal()))
		   				   {
		   					   String shipProvince = adrObj.getprovince();
		   					   if(shipProvince == null)
		   						   return " ";
		   					   else
		   						   return shipProvince;
		   				   }
		   				   else
		   				   {
		   					   return OOCCN;
		   				   }   
		   				   
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.APC == iName)
		   				{   
		   					
		   					 // APC: node-tree version of the associated-price lookup, comparing
		   					 // secondary price plans with the catalog price plans of the parent
		   					 // node and of its children flagged Associate_pricing_indicator = Yes.
		   					 QuotationAssociatedType priorityAssocPriceCode =null;
		   					 NPCNode npcNodeParent = iPricePlan.getParent();
		   					 List filteredNodeList = filterListOfAssocPricing(npcNodeParent);
		   					 if(filteredNodeList == null)
		   						 return " ";
		   					 NativeQuery nQuery = null;
		   					 IlQueryHolder nQueryH =null;		   						
		   						
		   						List resultSet = new TypedListSet(QuotationAssociatedType.class);
		   						nQueryH = new IlQueryHolder(nQuery);
		   						if ( IlQuery.getTheQuery("getAssociatedPrice", nQueryH) != ErrorCode.successCN )
		   						{
		   							return " ";
		   						}
		   						nQuery = (NativeQuery)nQueryH.value;
		   						if ( nQuery.executeQuery(resultSet) != ErrorCode.successCN )
		   						{
		   							return " ";
		   						}
		   						boolean isFirstIteration = false;
		   						TypedCollection assocPriceCode = new TypedList(QuotationAssociatedType.class);
		   						Iterator resultSetIter = resultSet.iterator();
		   						 while(resultSetIter.hasNext())
		    					 {
		   							 QuotationAssociatedType quotAssocType = (QuotationAssociatedType)resultSetIter.next();
		    						 if(quotAssocType.getm_primaryPP().equals(iPricePlan.getCatalogItem().getExternalIdVal()) )
		    						 {
		    							
		    							
		   						 Iterator filteredCompListIter = filteredNodeList.iterator();
		   						 
		   						 
		   						 
			    						 while(filteredCompListIter.hasNext())
			    						 {
			    							 
			    								 NPCNode npcNodeFiltr = (NPCNode)filteredCompListIter.next();
			    								
			    						     List npcPricePlanList =  npcNodeFiltr.getPcPricePlanList(); 
			    						     Iterator itr = npcPricePlanList.iterator();
			    									 while(itr.hasNext())
			    									 {
			    										 PcPricePlan pcPP = (PcPricePlan)itr.next();
					    								 if(quotAssocType.getm_secondaryPP().equals(pcPP.getExternalIdVal()))
				    									 {
					    									
				    									
				    									 assocPriceCode.add(quotAssocType);
				    									 
				    								 } 
			    								 }
			    								 
			    							 }
			    							 
			    						
			    								 isFirstIteration = true;
			    								 Iterator assocPriceCodeIter = assocPriceCode.iterator();
			    								 while(assocPriceCodeIter.hasNext())
			    								 {
			    									 QuotationAssociatedType assocPriceCodeItem = (QuotationAssociatedType)assocPriceCodeIter.next();
			    								
			    									   if(isFirstIteration)
			    									   {
			    									     
			    										     priorityAssocPriceCode = assocPriceCodeItem;
			    										     isFirstIteration = false;
			    									   		 continue;
			    									   } 
			    									   if(Integer.parseInt(priorityAssocPriceCode.getm_priority()) > Integer.parseInt(assocPriceCodeItem.getm_priority()))
			    									   {
			    										   priorityAssocPriceCode = assocPriceCodeItem;
			    									   }
			    									   
			    								 
			    							 }
			    					
			    						 }
			    						
			    							
			    						}
			    				 
			    				if(priorityAssocPriceCode!=null && priorityAssocPriceCode.getm_assocPriceCode()!=null)
			    				{
			    					return priorityAssocPriceCode.getm_assocPriceCode();
			    				}
		   					
		   				return " ";
		   			
		   				}
		   				
		   				
		   				else if(BillingUnmappedParamTypeImplTP.DC == iName)
		   				{
		   					// DC: blank without an order action.
		   					if(null == iOrderAction )
		   					  return " ";
		   					  
		   					return iOrderAction.getsalesChannel();
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.ISQ == iName)
		   				{
		   					OmsSessionData sessionData = (OmsSessionData)session.getSessionData();
		   					String userKey = sessionData.getLastContextUser();
		   					if(userKey != null && userKey.equals(DataForEstimatedBill.class.getSimpleName())){
		    					return "N";
		    				}
		   					// ISQ on nodes also gives N when the main node's activity name is
		   					// GetEstimatedBill in any case.
		   					if(isQuotation(iOrderAction) && (!"GetEstimatedBill".equalsIgnoreCase(npcMainNode.getActivityName())))
		   						return "Y";
		   					else 
		   						return "N";
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.NUMLOB == iName)
		   				{
		   					return Integer.toString(numLOB(iOrderAction));
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.COID == iName)
		   				{  
		   					if(null == iOrderAction )
			   					  return " ";
		   					if(iOrderAction.getm_CommisionId() == null)
		   					  return iOrderAction.getcreatorId();
		   					else 
		   					  return iOrderAction.getm_CommisionId();
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.SK == iName)
		   				{  
		   					if(null == productInfo)
		   						return " ";
		   				    String samKey = productInfo.getSamKeyVal();
		   					if(samKey == null)
		   						return " ";
		   				    else 
		   					return  samKey;			
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.GSK == iName)
		   				{
		   					if(null == productInfo)
		   						return " ";
		   					String grpSamKey = productInfo.getSamKeyVal();
		   					if(grpSamKey == null)
		   					  return " ";
		   					else 
		   					  return grpSamKey;
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.SURS == iName)
		   				{
		   					if(null == iOrderAction )
		   					  return " ";
		   					// SURS compares order type codes rather than identity.
		   					if(ActionTypeTP.SU.getCode().equals(iOrderAction.getOrderTypeNameVal().getCode())){
		   						return productInfo.getReasonCode();
		   					}else
		   						return " ";
		   				}
		   				else if((BillingUnmappedParamTypeImplTP.ORDID == iName) && iPricePlan.isNewItemInOA())
		   				{ 
		   					if (iPricePlan.isNewItemInOA() )
		   					{
		   						if(null == iOrderAction )
			   					  return " ";
			   					if ( iOrderAction.getorder() != null )
			   					  return iOrderAction.getorder().getOrderUnitIdVal();
			   					else
			   					  return " ";					
		   					}
		   					else
		   						return " ";
		   					
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.PRMIND == iName)
		   				{
		   					// PRMIND: Y or N from the node item's catalog price plan; blank
		   					// without an item or catalog price plan.
		   					ApItem apPricePlan = iPricePlan.getItemVal();
		   					
		   					if(apPricePlan == null)
		   						return " ";
		   					
		   					PcPricePlan pcPP = ((ApPricePlan)apPricePlan).getPcPricePlans();
		   					if(pcPP == null)
		   						return " ";
		   					
		   					if(pcPP.getisPromote()){
		   						return YesNoTP.Y.getCode();
		   					}else{
		   						return YesNoTP.N.getCode();
		   					}
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.PRODTP == iName)
		   				{
		   					ApItem mainItem = null;
		   					if(iOrderAction != null)
		   						mainItem = iOrderAction.getAPITEM_RELVal();
		   					if(mainItem==null || mainItem.getServiceTypeVal() == null){
		   						return " ";
		   					}
			   				else
			   					return mainItem.getServiceTypeVal().getCode();
		   				}
		   				
		   				else if(BillingUnmappedParamTypeImplTP.LOB == iName)
		   				{
		   					// LOB on nodes is the main item's Line_of_Business attribute, not the
		   					// order-action flags used on the item path.
		   					if(null !=npcMainNode && null !=npcMainNode.getItemVal() && null != npcMainNode.getItemVal().getAttribute("Line_of_Business"))
		   						return npcMainNode.getItemVal().getAttribute("Line_of_Business");
		   					else
		   						return " ";
		   				}
		   				else if(BillingUnmappedParamTypeImplTP.SHPDT == iName){
		   					// Shipment date, region and commune need an order action; without one
		   					// they are blank.
		   					if(iOrderAction != null)
		   						outputValue = BillingHooksHelper.getInstance().getShipmentDate(iOrderAction);
		   					else
		   						return " ";
		   				}else if(BillingUnmappedParamTypeImplTP.SHPREGION == iName){
		   						if(iOrderAction == null)
		   						{
		   							outputValue = " ";
		   							return outputValue;
		   						}			
		   				   		outputValue= BillingHooksHelper.getInstance().getShipmentRegionandCommune(iName,iOrderAction.getorder().getOrderUnitIdVal());
			    		}
		   				else if(BillingUnmappedParamTypeImplTP.SHPCOMMUNE == iName){
						 		if(iOrderAction == null)
						 			{
						 				outputValue = " ";
						 				return outputValue;
						 				}	
						 		outputValue= BillingHooksHelper.getInstance().getShipmentRegionandCommune(iName,iOrderAction.getorder().getOrderUnitIdVal());
			    		}else if(BillingUnmappedParamTypeImplTP.ADFRNNO == iName){
	    					 	outputValue = BillingHooksHelper.getInstance().getAdditionalFnFNumberList((ApPricePlan)iPricePlan.getItemVal());
		    			}else if(BillingUnmappedParamTypeImplTP.PLANTYPE == iName){
		    					if(productInfo==null) 
		    						return " ";
		    					else
		    						outputValue = BillingHooksHelper.getInstance().getPlanType(productInfo);
		   			}else if(BillingUnmappedParamTypeImplTP.SALESCHANNEL.getCode().equals(iName.getCode())){
	    					outputValue=" ";
	    					if(iOrderAction != null){
	    						outputValue = ((OmOrderAffiliate)iOrderAction.getorder()).getOnBehalfSalesChannel();
	    					}
		    		}else if(BillingUnmappedParamTypeImplTP.ST == iName || BillingUnmappedParamTypeImplTP.SUBCRIBERTYPEOFFERLEVEL == iName)
	   				{   
	   					String subscriberType = null;
	   					if(productInfo != null)
	   						subscriberType = productInfo.getAttribute("Billing_Subscriber_Type");
	   					
	   					if(subscriberType == null || subscriberType.equals("unknown"))
	   						return null;
	   					else 
	   						return subscriberType;   
	   				}
		   		  else if (BillingUnmappedParamTypeImplTP.SST == iName || BillingUnmappedParamTypeImplTP.SUBCRIBERSUBTYPEOFFERLEVEL == iName)
			  		{
				  			if(iPricePlan == null || iPricePlan.getItemVal() == null
				  					|| iPricePlan.getItemVal().getMainItem() == null )
				  				return null;
				  			
				  			return (iPricePlan.getItemVal().getMainItem().getAttribute("Subscriber_Subtype_Indicator"));
				   
			  		}
		   		  else if (BillingUnmappedParamTypeImplTP.IC == iName)
		   		  {
		   			  String immediateChargeInd = " ";
		   				// IC on nodes also accepts NegotiateChargeDistribution and answers with
		   				// YesNoTP codes; a missing item gives a blank.
		   				if(iPricePlan != null && iPricePlan.getItem() != null){
		   			   ApPricePlan apPricePlan  = (ApPricePlan)iPricePlan.getItem();
		   				if(session.getActivityVal() != null && ("NotifyBilling".equals(session.getActivityVal().getLogicalName()))||
		   						(session.getActivityVal() != null && ("OrderSummary".equals(session.getActivityVal().getLogicalName())))||
		   					   (session.getActivityVal()!=null && "NegotiateChargeDistribution".equals(session.getActivityVal().getLogicalName()))){
		   					
		   					if(iPricePlan == null)
		   						return null;
		   					
		   					ApPayerReference payer = apPricePlan.getAssignedPayer(PayingPurposeTPPHD.IP);
		   					
		   					if(payer != null && payer.getItemVal().getAPId().equals(apPricePlan.getAPId()) && payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP){
		   						immediateChargeInd = YesNoTP.Y.getCode();		
		   					
		   				}
		   				else
		   					{
		   						immediateChargeInd = YesNoTP.N.getCode();		
			   				}   				
		   				return immediateChargeInd;
		   					}
		   		  		}
		   				return immediateChargeInd;
		   		  }
		   		   else if (BillingUnmappedParamTypeImplTP.BILLF.getCode() != null && BillingUnmappedParamTypeImplTP.BILLF == iName)
		   		  	{
		   		  		return " ";
		   		  	}
		   		  else if (BillingUnmappedParamTypeImplTP.OCCURENCENUM.getCode() != null && BillingUnmappedParamTypeImplTP.OCCURENCENUM == iName)
				  	{
					  	
					  	String occurenceNumberAsString = "1";
					  	//Defaults to 1
					  	if(iPricePlan !=null){
					  		
					  		NPCPricePlanNodeImpl npcPricePlanNode = (NPCPricePlanNodeImpl)iPricePlan;
					  		// Positive occurrence numbers are returned as text; zero or negative
					  		// keep the default.
					  		int occurenceNumber = npcPricePlanNode.getOccurrenceNum();
					  		_log.info(occurenceNumber+ "OCCURENCENUM");
					  			
					  		if(occurenceNumber > 0 ){
					  		  return (Integer.valueOf(occurenceNumber)).toString();		  			
					  		}
					  	   return occurenceNumberAsString;
					  	
					  	}else{
					  			return occurenceNumberAsString;
					  		}
		   		  	
				  	}
		   		  else if (BillingUnmappedParamTypeImplTP.BILLID == iName)
		  		  {  
		  			// BILLID on nodes reads the main node's attribute, turning unknown into null.
		  			String billingId = npcMainNode.getAttribute("Discount_Billing_offer_Instance_ID");
				     if(billingId == null || billingId.equals("unknown"))
				    	 return null;
				     else
				    	 return billingId;
		  		  }
		  		  else if (BillingUnmappedParamTypeImplTP.DISCOUNTSERVICES == iName)
		  		  {                     
	    		   			String discountServicesAttr =  iPricePlan.getParent().getAttribute("Discounted_Services");
		  				     if(discountServicesAttr == null || discountServicesAttr.equals("unknown"))
		  				    	 return null;
		  				     else
		  				    	 return discountServicesAttr;
		  			
		          }
		          else if (BillingUnmappedParamTypeImplTP.BCBSEQNO == iName)
		        	  {                    
		        		    	String attrBCBIndex = iPricePlan.getMainNode().getAttribute("BCB_index");
		        		    	 if(attrBCBIndex == null || attrBCBIndex.equals("unknown"))
		        			    	 return null;
		        			     else
		        			    	 return attrBCBIndex;
		        		     
		        	  }
		  		else if(BillingUnmappedParamTypeImplTP.COUPONRESTRICTIND == iName){
	  			String campaignCode = iPricePlan.getParent().getAttribute("Campaign_Code");
		   	 	if(campaignCode != null && !campaignCode.equals("unknown")){
		   	 		Coupon coupon = DiscountServices.getCampaignCode(campaignCode);   
		   	 		if(coupon != null)
		   	 			return coupon.getm_restrictionindicator();
		   	 	}
		   	 		return null;
		          }
		  		else if(BillingUnmappedParamTypeImplTP.RCOVERRIDEREASON == iName)
		  		{
		  			return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.Recurring, OVERRIDE_REASON);
		  		}
		  		else if(BillingUnmappedParamTypeImplTP.RCOVERRIDEAMOUNTTYPE == iName)
		  		{
		  			return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.Recurring, OVERRIDE_AMOUNT_TYPE); 	
		  		}
		  		else if(BillingUnmappedParamTypeImplTP.RCOVERRIDEAMOUNT == iName)
		  		{
		  			return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.Recurring, OVERRIDE_AMOUNT); 	
		  		}
		  		else if(BillingUnmappedParamTypeImplTP.OCOVERRIDEREASON == iName)
		  		{
		  			return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.OneTime, OVERRIDE_REASON);
		  		}
		  		else if(BillingUnmappedParamTypeImplTP.OCOVERRIDEAMOUNTTYPE == iName)
		  		{
		  			return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.OneTime, OVERRIDE_AMOUNT_TYPE); 	
		  		}
		  		else if(BillingUnmappedParamTypeImplTP.OCOVERRIDEAMOUNT == iName)
		  		{
		  			return getOverrideChargeInfo(iPricePlan, ChargeCodeTypeTP.OneTime, OVERRIDE_AMOUNT); 	
		  		}
		  		else if(BillingUnmappedParamTypeImplTP.ESN == iName)
		    	{
		    	  // ESN has no node-tree value: an empty string, which the caller keeps as is.
		    	  return "";

		    	}
		    	else if(BillingUnmappedParamTypeImplTP.ISFIRSTQUOTE == iName)
		    	{
		    	    // ISFIRSTQUOTE uses the price plan node's own order action.
		    	    OmOrderAction orderAction = iPricePlan.getOrderActionVal();
		    		return BillingHooksHelper.getInstance().getIsFirstQuotation(orderAction);
		    	}
		    	else if(BillingUnmappedParamTypeImplTP.SALECHANNELTYPE == iName)
		    	{
		    			return BillingHooksHelper.getInstance().getSalesChannelType(iOrderAction);
		    	}else if(BillingUnmappedParamTypeImplTP.PLANSUBTYPE == iName)
		    	{
		    		if (null == iOrderAction )
		    			return " ";
		    		PcCatalogItem offerCatalog = iOrderAction.getAPITEM_RELVal().getOffer().getCATALOG_ITEM();
		    		return RulesImplementationImpl.getInstanceImpl().getDynamicPropertyValue(offerCatalog, "Plan Sub Type"); 
		    	}
		    	else if(BillingUnmappedParamTypeImplTP.CG == iName)
		    	{
		    		return BillingHooksHelper.getInstance().getCUGID(iOrderAction);
		    	}
		    	else if ((BillingUnmappedParamTypeImplTP.ORDERTYPE == iName) ||
		    			BillingUnmappedParamTypeTPAffiliate.ORDER_TYPE == iName){
		    	   // ORDERTYPE prefers equipment under the main node and falls back to the order
		    	   // action's main item; the last non-null Order_Type wins, and none leaves the
		    	   // blank.
		    	   List<RuleAuxMethodsInterface> allEqComps = new ArrayList<RuleAuxMethodsInterface>();
		    	   if(null != npcMainNode)
		    	     allEqComps = EPCDependentServices.getInstance().retrieveEquipmentComponents((RuleAuxMethodsInterfaceImpl)npcMainNode);
		    	   else if( null != iOrderAction && null != (ApTechImpl) iOrderAction.getAPITEM_RELVal())
		    	     allEqComps = EPCDependentServices.getInstance().retrieveEquipmentComponents((ApTechImpl) iOrderAction.getAPITEM_RELVal());
		    	    for ( RuleAuxMethodsInterface curItem: allEqComps )
		    				 if ( null != curItem )
		    					 outputValue = curItem.getAttribute("Order_Type");
		    		   return outputValue;
		    	}else if(ActivityServicesImpl.getInst().isNewcustomerIndicatorRequired() && iName == BillingUnmappedParamTypeImplTP.NEWCUSTOMERIND)
		    	{
		    				if(iOrderAction != null && (EPCDependentServices.getInstance().isInstallmentsExist((ApTechImpl)iOrderAction.getAPITEM_RELVal())))
		    				{
		    					outputValue = BillingHooksHelper.getInstance().getNewCustomerIndicator((ApTechImpl)iOrderAction.getAPITEM_RELVal());
		    					return outputValue;
		    				}
		    				else
		    				{
		    					outputValue = "No";
		    					return outputValue;
		    				}
		    	
		    	}else if(iName == BillingUnmappedParamTypeImplTP.IMSI){
			    	outputValue = " ";
			    	if(iOrderAction != null){
			    		outputValue = BillingHooksHelper.getInstance().getIMSIFromSIM(iPricePlan);
			    	}
			    	return outputValue;
		    	}else if(iName == BillingUnmappedParamTypeImplTP.Instance_number && iOrderAction != null){
		    		outputValue = BillingHooksHelperAffiliate.getInstance().getInstanceIDForCurrentOrderAction(iOrderAction);
		    		return outputValue;
		    	}
		    	else if(BillingUnmappedParamTypeImplTP.CPD_BO_ID == iName){
		        	outputValue = iPricePlan.getCatalogID();
		        }
		    	return outputValue;
	    }
	    catch (Exception e)
	    {
	    	// Sales channel behavior decides how a failure surfaces; in every case null goes back,
	    	// so the caller applies the default.
	    	String salesChannel = session.getsalesChannel();
	    	SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(salesChannel);
	    	// self service flows only log the missing value
	    	if(behavior == SalesChannelBehaviorTP.SelfServiceBehavior)
	    	{
	    		StringBuilder errorMsgSB = new StringBuilder();
	    		errorMsgSB.append("Unmapped billing parameter value not found for parameter: \"");
	    		errorMsgSB.append(iName.getCode());
	    		errorMsgSB.append("\" in AMSS flow! Returning null instead.");
	    		_log.warning(errorMsgSB.toString());
	    	}
	    	else
	    	{
	    		msg = new IlMessage(3009, e, true);
	    		IlSession.getSession().getMessageStack().push(msg);
	    	}
	    	return null;
	    }
	}

	/**
	 * Parent component node when it carries Commitment_Period, otherwise the parent's main node.
	 */
	public NPCComponentNode retrieveCommitmentComponent(NPCPricePlanNode iPricePlan)
	{
		NPCComponentNode commitmentComponent = (NPCComponentNode)iPricePlan.getParent();
		if(commitmentComponent.getAttribute("Commitment_Period")==null)
			commitmentComponent = commitmentComponent.getMainNode();
		return commitmentComponent;
	}

	public String getCommitmentValue(BillingUnmappedParamTypeTP.BillingUnmappedParamType iName,
			NPCComponentNode iCommitmentComponent)
	{
		Date date = null;
		// Only SD and ED are valid; getDateValue then reads the date from whichever node
		// implementation the argument is.
		if(BillingUnmappedParamTypeImplTP.SD != iName && BillingUnmappedParamTypeImplTP.ED != iName)
			return null;
		date = getDateValue(iName, iCommitmentComponent);
		return getStringFromDateForBilling(date);
	}

	protected Date getDateValue(BillingUnmappedParamTypeTP.BillingUnmappedParamType iName,
			NPCComponentNode iCommitmentComponent)
	{
		// Both component-node and main-node implementations keep commitment dates; any other node
		// type gives null.
		if(BillingUnmappedParamTypeImplTP.SD == iName)
		{
			if(iCommitmentComponent instanceof NPCComponentNodeImpl)
				return ((NPCComponentNodeImpl)iCommitmentComponent).getCommitmentStartDate();
			if(iCommitmentComponent instanceof NPCMainNodeImpl)
				return ((NPCMainNodeImpl)iCommitmentComponent).getCommitmentStartDate();
		}
		else if(BillingUnmappedParamTypeImplTP.ED == iName)
		{
			if(iCommitmentComponent instanceof NPCComponentNodeImpl)
				return ((NPCComponentNodeImpl)iCommitmentComponent).getCommitmentEndDate();
			if(iCommitmentComponent instanceof NPCMainNodeImpl)
				return ((NPCMainNodeImpl)iCommitmentComponent).getCommitmentEndDate();
		}
		return null;
	}

	/***
	 * Get the Unmapped Parameter Attributes 
	 * @param iPricePlan
	 * @return List
	 */
	public static List getUnmappedParameters(NPCPricePlanNode iPricePlan) 
	{
		try
		{
			// Static entry point that delegates to the registered instance, so a subclass override
			// of _mGetUnmappedParameters takes effect; failures give an immutable empty list.
			return getInstance()._mGetUnmappedParameters(iPricePlan);
		}
		catch(Exception e)
		{
				 IlMessage msg = new IlMessage(3009,e,true);
			     IlSession.getSession().getMessageStack().push(msg);
				 return Collections.emptyList();
		}
	}
	
    /***
	 * Get the Unmapped Parameter Attributes 
	 * @param iPricePlan
	 * @return List
	 */
	protected List _mGetUnmappedParameters(NPCPricePlanNode iPricePlan) 
	{
		try
		{

			List<Attribute> newbillingParametrs = new ArrayList<Attribute>();
			
			// No catalog price plan means no parameters.
			PcPricePlan pcPricePlan = (PcPricePlan) iPricePlan.getCatalogItem();
			if (pcPricePlan == null)
			{
				return newbillingParametrs;
			}
			List billingParametrs = pcPricePlan.getBillingParametersVal();
			Set unmappedParamsNamesSet = BillingUnmappedParamTypeImplTP.def.getValidValues();
			Iterator it = billingParametrs.iterator();
			
		
				while(it.hasNext())
				{
					BillingParameter billingParameter = (BillingParameter)it.next();
					// A billing parameter is mapped only when its index-in-group equals this exact
					// value, its name is set, its isMapRequired flag is 0, its name equals a
					// type's English decode and it is effective for the node's order action.
					if (billingParameter.getindexInGroupVal() == -2147483647)
					{
						Iterator iter = unmappedParamsNamesSet.iterator();				
						while (iter.hasNext())
						{
							BillingUnmappedParamTypeTP.BillingUnmappedParamType unmappedParamType = (BillingUnmappedParamTypeTP.BillingUnmappedParamType)iter.next();
							if (billingParameter.getnameVal()!= null && 
									"0".equals(billingParameter.getisMapRequired()))
							{
								if (billingParameter.getnameVal().equals(unmappedParamType.getDecode(Locale.ENGLISH)) && billingParameter.isEffective(iPricePlan.getOrderActionVal()))
								{
									BillingParameterInstance bpi = mapSimpleParameter(unmappedParamType, iPricePlan, billingParameter, iPricePlan.getOrderActionVal());
									Attribute newAttribute = createAttribute(bpi, null);
									newbillingParametrs.add(newAttribute);
									// Stops at the first matching type, so each billing parameter
									// yields at most one attribute.
									break;
								} 
							}			
						}					
					}
				}

			
			return newbillingParametrs;	
		}
		catch(Exception e)
		{
				 IlMessage msg = new IlMessage(3009,e,true);
			     IlSession.getSession().getMessageStack().push(msg);
				 return Collections.emptyList();
		}
	}
		
    /***
	 * Creates an attribute from a billing parameter instance 
	 * @param iBillingParamInstance
	 * @param iPreviousValue
	 * @return Attribute
	 */
	public Attribute createAttribute(BillingParameterInstance iBillingParamInstance, String iPreviousValue)
	{
		try
		{

			// Copies ID, level as text, name, position, value and the given previous value; a null
			// instance gives an empty Attribute.
			Attribute attr= new Attribute();
			if(iBillingParamInstance != null)
			{
				attr.setcatalogID(iBillingParamInstance.getIdVal());
				attr.setlevel(ProductConfigurationServices.getInstance()._custToString(iBillingParamInstance.getLevelVal()));
				attr.setname(iBillingParamInstance.getNameVal());
				attr.setpositionAsInt(iBillingParamInstance.getPositionVal());
				attr.setpreviousValue(iPreviousValue);
				attr.setvalue(iBillingParamInstance.getValueVal());
				
			}
			return attr;	
		}
		catch(Exception e)
		{
				 IlMessage msg = new IlMessage(3009,e,true);
			     IlSession.getSession().getMessageStack().push(msg);
				 return null;
		}
	}
	/***
	 * Get the Simple Parameter Attributes 
	 * @param iName
	 * @param iPricePlan
	 * @param iBillingParameter
	 * @param iOA
	 * @return BillingParameterInstance
	 */
	protected BillingParameterInstance mapSimpleParameter(BillingUnmappedParamTypeTP.BillingUnmappedParamType iName, NPCPricePlanNode iPricePlan, BillingParameter iBillingParameter, OmOrderAction iOA)
	{
		// Builds the instance from the catalog parameter and fills its value, with the catalog
		// default as fallback; the order action is taken from the node.
		BillingParameterInstance bpi = createParamInst(iBillingParameter);
		String defaultValue = iBillingParameter.getdefaultValueVal();
		initSimpleBillParamValues(bpi, iName, (OmOrderActionImpl)iPricePlan.getOrderActionVal(),
					 iPricePlan, defaultValue);
		return bpi;
	}
	/***
	 * Get the Simple Parameter Attributes 
	 * @param name
	 * @param pricePlan
	 * @param billingParameter
	 * @return BillingParameterInstance
	 */
	@Override
	protected BillingParameterInstance mapSimpleParameter(BillingUnmappedParamTypeTP.BillingUnmappedParamType name, ApPricePlan pricePlan, BillingParameter billingParameter)
	{
		// Item path: the value is filled as for the node path, then the previous value from
		// getUnmappedSimplePrevValueByName is attached when it is non-null, not a blank and
		// differs from the new value. Names without a previous-value rule give an empty string,
		// which passes this test whenever the new value is not empty.
		BillingParameterInstance bpi = createParamInst(billingParameter);
		String defaultValue = billingParameter.getdefaultValueVal();
		initSimpleBillParamValues(bpi, name,
				 (OmOrderActionImpl)pricePlan.getContextOrderAction(),
				 pricePlan, defaultValue);
		
		String prevValue = getUnmappedSimplePrevValueByName(name,
				(OmOrderActionImpl)pricePlan.getContextOrderAction(),
				pricePlan);
			
		if((prevValue!=null)&&(!prevValue.equals(" ")) &&(!prevValue.equals(bpi.getValueVal())))
				bpi.setPreviousValueVal(prevValue);
		
		return bpi;
		
	}


    /***
	 * Get the Simple Billing Parameter values 
	 * @param oBillParam
	 * @param unmappedParams
	 * @param iContextOA
	 * @param iPricePlan
	 * @param defaultValue
	 * @return ErrorCode
	 */
	protected ErrorCode initSimpleBillParamValues(BillingParameterInstance oBillParam, BillingUnmappedParamTypeTP.BillingUnmappedParamType unmappedParams, OmOrderActionImpl iContextOA, NPCPricePlanNode iPricePlan,
			String defaultValue) {
		// Null or a single space becomes the catalog default, while an empty string is kept;
		// always returns success.
		String unmappedParameterValue = getUnmappedSimpleValueByName(unmappedParams, iContextOA,iPricePlan);
		
		if (unmappedParameterValue == null || " ".equals(unmappedParameterValue))
		{
			unmappedParameterValue = defaultValue ;	
		}
		oBillParam.setValueVal(unmappedParameterValue);
		
		return ErrorCode.successCN;
		
	}
	/***
	 * Get the Simple Billing Parameter values 
	 * @param oBillParam
	 * @param unmappedParams
	 * @param iContextOA
	 * @param iPricePlan
	 * @param defaultValue
	 * @return ErrorCode
	 */
	protected ErrorCode initSimpleBillParamValues(BillingParameterInstance oBillParam, BillingUnmappedParamTypeTP.BillingUnmappedParamType unmappedParams, OmOrderActionImpl iContextOA, ApPricePlan iPricePlan,
			String defaultValue) {
		// Same fallback rule as the node overload.
		String unmappedParameterValue = getUnmappedSimpleValueByName(unmappedParams, iContextOA,iPricePlan);
		
		if (unmappedParameterValue == null || " ".equals(unmappedParameterValue))
		{
			unmappedParameterValue = defaultValue ;	
		}
		oBillParam.setValueVal(unmappedParameterValue);
		
		return ErrorCode.successCN;
		
	}

	/**
	 * YYYYMMDD rendering used for DOB; a null date gives null.
	 */
	protected String getStringFromDateForDOB(Date date) 
	{
		String strDate =null;
	   	if(date != null)
	   	{
	   		StringHolder sh = new StringHolder(strDate);
	   		DateTime.getDateTimeByFormat(date, "YYYYMMDD",  sh);  
	   		return sh.value;
	   	}
	   	return null;   	
	}
	
	/**
	 * Collects the active price plans of every given product into one list, in product order.
	 */
	protected List<ApPricePlan> _getUnNotifiedGLPricePlans(List<ApItem> glProducts)
	{
		List<ApPricePlan> glPapPricePlans = new ArrayList<ApPricePlan>();
		
		for (ApItem mainItem : glProducts)
		{
			glPapPricePlans.addAll(mainItem.getAllPricePlans(APStatusTP.AC));
		}
		
		return glPapPricePlans;
	}
	
	/**
	 * NPA for the item path: first three characters of the main item's phone number, blank with an
	 * error log when the main item or a number of at least three characters is missing. Example:
	 * 1234567890 gives 123.
	 */
	public String calculateNPAParameter(ApPricePlan iPricePlan)
	{
		final String classMethodName = "BillingHooksImpl.calculateNPAParameter:: ";
		
		ApItem mainItem=null;
		String phoneNumber = null;
		  mainItem = iPricePlan.getMainItem();
		if(mainItem == null)
		{
			_log.error(classMethodName +"mainItem is null");
			return " ";
			}
		phoneNumber = getPrimaryTN(mainItem);	
		if(phoneNumber == null || phoneNumber.length() < 3)
			{
				_log.error(classMethodName +"phoneNumber is either null or not a valid phone number+NPA");
				return " ";
			}
		else
		 return phoneNumber.substring(0, 3);
	}
	
	/**
	 * Counts distinct lines of business among the order actions of the same order that share the
	 * current one's due day and fulfillment option, stores the count on the main item, and returns
	 * it from one order action per LOB. Null input and a missing main item give 0; BCB products
	 * give 0 without storing anything.
	 */
	public int numLOB(OmOrderActionImpl iOrderAction)
	{
		if (iOrderAction == null)
		{
			_log.error("order action is null");
			return 0 ;
		}
	 	  	 
	 	 	ApTechImpl mainItem = (ApTechImpl) iOrderAction.getAPITEM_RELVal();
	 	 	
	 	 	if(mainItem==null){
	 	 		_log.error("mainItem is null");
	 	 		
	 	 		return 0;
	 	 		}
	 	 	
	 	 	if(BCBServices.isBCBproduct(mainItem)){
	 	 		return 0;
	 	 	}
	 	 
	 	 	// Getting all the data of Order Action
	 	 	
	 	 	String currLob = mainItem.getAttribute("Line_of_Business");
	 	 	String currFullOpt = mainItem.getAttribute("Fulfillment_Options");
	 	 	// Due dates are reduced to the day, so different times on the same day never split a
	 	 	// group.
	 	 	Date currDueDate = getTimeNeutralDate(iOrderAction.getDueDateVal());
	 	 	String currID = iOrderAction.getId();
	 	
	 	 	// Get arraylist of all OA in order
	 	 	OmOrder order = iOrderAction.getorder();
	 	 	ListSet childrenOAs	= new TypedListSet(OmOrderAction.class);
			ListSetHolder childrenOAsH	= new ListSetHolder(childrenOAs);
			// The order's child order actions come back through a holder; the current order action
			// is skipped by ID.
			order.getOMORDER_ACTION_CHILDsVal(true,childrenOAsH);
	 	 	childrenOAs = childrenOAsH.value;
	 	// Variable to store the result
	 	 	int nLobSameAptAndFo = 0;	
	 	 	List<ApTechImpl> listSameLOBsAP = new ArrayList<ApTechImpl>(); 
	 	 	List<String> alredyCountedLobs = new ArrayList<String>(); // list to store all the countedLOB and exclude them
	 	 	int listSameLOBs = 0; // store the what should be removed
	 	 	boolean isHihestFOinOrder = true;
	 	 	
	 	 	// The current LOB counts as the first distinct one.
	 	 	alredyCountedLobs.add(currLob);
	 	 	nLobSameAptAndFo++;
	 	 	Iterator iteratorOa = childrenOAs.iterator();
	 	// Running over all OA in order
	 	 		while(iteratorOa.hasNext())
	 	 		{
	 	 			OmOrderAction oa = (OmOrderAction) iteratorOa.next();
	 	 			String oaId = oa.getId();
	 	 			if(!oaId.equals(currID)) // Will not count current OA
	 	 			{
	 	 			
	 	 				// Getting all data in the current OA
	 	 				ApTechImpl productInfo = (ApTechImpl) oa.getAPITEM_RELVal();
	 	 				String itrLOB = productInfo.getAttribute("Line_of_Business");
	 	 				String itrFullOpt = productInfo.getAttribute("Fulfillment_Options");
	 	 				Date itrDueDate = getTimeNeutralDate(oa.getDueDateVal());
	 	 			
	 	 				// Checking if in OA we have same LOB and Due -- we can start calculate
	 	 				if ((currDueDate != null && currDueDate.equals(itrDueDate)) &&
	 	 						(currFullOpt != null && currFullOpt.equals(itrFullOpt) )){
	 	 				// We are checking LOB in the current OA if we counted it before
	 	 					if(!alredyCountedLobs.contains(itrLOB)){
	 	 						// A matching order action adds its LOB only the first time that
	 	 						// LOB is seen.
	 	 						alredyCountedLobs.add(itrLOB);
	 	 						nLobSameAptAndFo++;
	 	 					}
	 	 					
	 	 					// Matching order actions with the same LOB as the current one are kept
	 	 					// for the repeat check below.
	 	 					if((currLob == null ? itrLOB == null : currLob.equals(itrLOB)) && currDueDate.equals(itrDueDate) && currFullOpt.equals(itrFullOpt)){
	 	 						listSameLOBs++;
	 	 						listSameLOBsAP.add(productInfo);
	 	 					}
	 	 				}
	 	 			
	 	 				// The priority comparison runs for every other order action, matching or
	 	 				// not: if any has a smaller priority number than the current fulfillment
	 	 				// option, the current one stores the count and returns 0.
	 	 				int currPriority = returnFOPriority(currFullOpt);
	 	 				int iterPriority = returnFOPriority(itrFullOpt);
	 	 				
	 	 				if (currPriority > iterPriority){
	 	 					isHihestFOinOrder = false;
	 	 				}
	 	 			
	 	 			}
	 	 		}
	 	 		
	 	 	// Example: three order actions with the same day, option and priority and LOBs A, A
	 	 	// and B give a count of 2. The first A evaluated stores and returns 2; the second sees
	 	 	// that A already holding 2, stores 0 and returns 0; B has no same-LOB peer and returns
	 	 	// 2.
	 	 	if(isHihestFOinOrder == false){
	 	 		mainItem.setNumLOBVal(nLobSameAptAndFo);
	 	 		return 0;
	 	 	}else if(listSameLOBs == 0){
	 	 		mainItem.setNumLOBVal(nLobSameAptAndFo);
	 	 		return nLobSameAptAndFo;
	 	 		}
	 	 	else if(listSameLOBs > 0){
	  	 		for(int i = 0; i < listSameLOBs; i++){
	  	 			if(listSameLOBsAP.get(i).getNumLOBVal() == nLobSameAptAndFo){
	  	 				mainItem.setNumLOBVal(0);
	  	 				return 0;
	  	 			}
	  	 		}
	  	 		mainItem.setNumLOBVal(nLobSameAptAndFo);
	  	 		return nLobSameAptAndFo;
	  	 	}
		return nLobSameAptAndFo;
	}
  
  private Date getTimeNeutralDate(Date date)
  {
    if (null == date) {
      return null;
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    
    return calendar.getTime();
  }
  /**
   * Looks up the fulfillment option in ChargePriorityInfo.msChargePriority and returns the
   * smallest inner-map key parsed as an integer; example keys 5, 2 and 7 give 2. An unknown option
   * gives 0, and a parse failure or empty inner map is reported and also gives 0.
   */
  public int returnFOPriority(String fulfillmentOption) {
		
		try {
			Map<String, String> temp;
			temp = ChargePriorityInfo.msChargePriority.get(fulfillmentOption);
			
			if (temp == null) {
				_log.debug("BillingHooksImpl::returnFOPriority. No entry exists in msChargePriority map with key " + fulfillmentOption);
				return 0;
			}
			String currPriority = "";
			Iterator iterator = temp.keySet().iterator();
			currPriority = iterator.next().toString();
			// If have more than one parameter
			while(iterator.hasNext()){
				int p1 = Integer.parseInt(currPriority);
				int p2 = Integer.parseInt(iterator.next().toString());
				if (p1 > p2)
					currPriority = Integer.toString(p2);
			}
			return Integer.parseInt(currPriority);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
		     IlSession.getSession().getMessageStack().push(msg);
			return 0;
		}
	}
  
  /**
   * Caption of the catalog item of the product's offer.
   */
  public String getProductOfferID(ApItem product)
	{
		ApOffer offer = product.getOffer();
		PcCatalogItem catalogItem = offer.getCatalogItem();
		return catalogItem.getcaption();
		
	}
  /**
   * Service type code of the component.
   */
  public String getComponentCode(ApItem component)
	{
		DynServiceTypeTP.DynServiceType serviceType = component.getserviceType();
	    return serviceType.getCode();
		
	}
  
  
  /**
   * Decides a change type from the billing actions of the price plan and its parent component: UE
   * or RR for removals involving equipment, SE for a swap in which old purchased equipment was
   * returned, RE when only the component is updated, and null when no rule applies or on error.
   */
  protected ChangeTypeTP.ChangeType _mGetChangeType(ApPricePlan pricePlan, ItemActionTP.ItemAction pricePlanAction)
  {
    try
    {
      ApItem parentItem = null;
      boolean isComponentRemoved = false;
      boolean isComponentAdded = false;
      boolean isOfferRemoved = false;
      boolean isOfferAdded = false;
      
      // A cancelled price plan is judged against its cancelled parent when one is recorded;
      // otherwise against its current parent.
      if (pricePlan.getVersionStateVal() == APStateTP.CA) {
        parentItem = (ApItem)pricePlan.getService_CorrespondingItems().getCancelledParent();
      }
      if ((pricePlan.getVersionStateVal() != APStateTP.CA) || (parentItem == null)) {
        parentItem = pricePlan.getParent();
      }
      ItemActionTP.ItemAction componentAction = getAction(parentItem);
      if ((pricePlanAction == ItemActionTP.RM) || (pricePlanAction == ItemActionTP.RMR)) {
        isOfferRemoved = true;
      }
      if (pricePlanAction == ItemActionTP.AD) {
        isOfferAdded = true;
      }
      if ((componentAction == ItemActionTP.RM) || (componentAction == ItemActionTP.RMR)) {
        isComponentRemoved = true;
      }
      if (componentAction == ItemActionTP.AD) {
        isComponentAdded = true;
      }
      // On removal, unreturned rental equipment gives UE; returned equipment then checks the
      // remorse period, and outside it the later rules still apply.
      if ((isComponentRemoved) || (isOfferRemoved))
      {
        if (!EquipmentHelper.isRentalEquipmentWasReturned(parentItem)) {
          return ChangeTypeImplTP.UE;
        }
        if (EquipmentHelper.isEquipmentWasReturnedDuringRemorsePeriod(parentItem)) {
          return ChangeTypeImplTP.RR;
        }
      }
      // SE needs both the price plan and the component added, and the main item's order action to
      // be a swap (SW).
      if ((isComponentAdded) && (isOfferAdded) && (parentItem.getMainItem().getOrderActionVal() != null) && (parentItem.getMainItem().getOrderActionVal().getorderTypeName().equals(ActionTypeTPImpl.SW)) && (EquipmentHelper.isOldPurchasedEquipmentWasReturnedDuringSwap(parentItem))) {
        return ChangeTypeImplTP.SE;
      }
      // Example: price plan action AD with component action UP gives RE; UP for both gives null.
      if ((pricePlanAction != ItemActionTP.UP) && (componentAction == ItemActionTP.UP)) {
        return ChangeTypeImplTP.RE;
      }
    }
    catch (Exception ex)
    {
      IlMessage msg = new IlMessage(3009,ex,true);
      IlSession.getSession().getMessageStack().push(msg);
    }
    return null;
  }

  /**
   * Reads override data from the node's charge infos for one charge type. Amount type and reason
   * come from the first charge of that type. The amount sums the actual prices of all charges of
   * that type, skipping fixed-amount overrides that allow waiving, and is rounded by UtilsImpl to
   * two decimals; example 10.5 and 4.25 sum to 14.75. No charge infos give null.
   */
  protected String getOverrideChargeInfo(NPCPricePlanNode ppNode, ChargeCodeTypeTP.ChargeCodeType chargeCodeType, int overrideInfo)
	{
	  List<ChargeInfo> chargeInfoList = ppNode.getChargeInfos();
	  if(chargeInfoList == null || chargeInfoList.isEmpty()) return null;
	  
	  //This code is put for GLP id=23174601, WLN id=23210731
	  if(ppNode.getCatalogItem().getcId().equals("23174601") || ppNode.getCatalogItem().getcId().equals("23210731")){
	    
		  	return getOverrideChargeInfoForGlpWlnOffer(ppNode, chargeCodeType, overrideInfo, chargeInfoList);
	  } else {
		  Double totalOveriddenCharge = new Double(0);
		  // When no charge matches, the type and reason selectors end with null, while the amount
		  // selector returns the rounded zero.
		  for(ChargeInfo chargeInfo : chargeInfoList)
		  {
		     if( chargeInfo.getchargeCodeType().equals(chargeCodeType.getCode()))
		     {
		    	 switch (overrideInfo) 
		    	 {
		    	 	case OVERRIDE_AMOUNT_TYPE:{
		    	 		return chargeInfo.getoverrideAmountType();
		    	 	}
		    	 	case OVERRIDE_REASON:{
			    	 	return chargeInfo.getoverrideReason();
		    	 	}
		    	 	case OVERRIDE_AMOUNT:{
		    	 		if(!(OverrideAmountTypeTP.FixAmount.getCode().equals(chargeInfo.getoverrideAmountType()) && AllowedOverrideTypeTP.Waive.getCode().equals(chargeInfo.getallowedOverrideType())))
		    	 		totalOveriddenCharge = totalOveriddenCharge + Double.parseDouble(chargeInfo.getactualPrice());
		    	 		break;
		    	 	}
			    }
		     }
		  }
		  String retValue = null;
		  if(overrideInfo == OVERRIDE_AMOUNT)
			  retValue = UtilsImpl.getInstance().roundTwoDecimalsAndParse(totalOveriddenCharge);
		  return retValue;
	}
  }

  /**
   * Type and reason come from the first charge of the requested type; the first-charge amount is
   * returned only when at least one charge of that type exists, otherwise null.
   */
  private String getOverrideChargeInfoForGlpWlnOffer(NPCPricePlanNode ppNode, ChargeCodeTypeTP.ChargeCodeType chargeCodeType,
			int overrideInfo, List<ChargeInfo> chargeInfoList) {
	  // the override amount is taken from the first charge of the price plan
	  Double overiddenCharge;
	  if(ppNode.getChargeInfos() != null){
	 	ChargeInfo contextCI = (ChargeInfo) ppNode.getChargeInfos().get(0);
	    overiddenCharge = contextCI.getoverrideAmountAsDouble();
	 
	  for(ChargeInfo chargeInfo : chargeInfoList)
	  {
	     if( chargeInfo.getchargeCodeType().equals(chargeCodeType.getCode()))
	     {
	    	 switch (overrideInfo) 
	    	 {
	    	 	case OVERRIDE_AMOUNT_TYPE:{
	    	 		return chargeInfo.getoverrideAmountType();
	    	 	}
	    	 	case OVERRIDE_REASON:{
		    	 	return chargeInfo.getoverrideReason();
	    	 	}
	    	 	case OVERRIDE_AMOUNT:{
	    	 		return (UtilsImpl.getInstance().roundTwoDecimalsAndParse(overiddenCharge));
	    	 	}
		    }
	     }
	  }
	  }
	return null;
}
  /**
   * Item-path counterpart reading ApChargeInfo objects, whose typed override fields are
   * null-checked and turned into codes; the same waive exclusion and rounding apply to the amount.
   */
  protected String getOverrideChargeInfo(ApPricePlan apPricePlan, ChargeCodeTypeTP.ChargeCodeType chargeCodeType, int overrideInfo)
	{
	  List<ApChargeInfo> chargeInfoList = apPricePlan.getChargeInfos();
	  if(chargeInfoList == null || chargeInfoList.isEmpty()) return null;
	  
	  //This code is put for GLP id=23174601, WLN id=23210731
	  if(apPricePlan.getCatalogItem().getcId().equals("23174601") || apPricePlan.getCatalogItem().getcId().equals("23210731")){
	    
		  	return getOverrideChargeInfoForGlpWlnOffer(apPricePlan, chargeCodeType, overrideInfo, chargeInfoList);
	  } else {
		  Double totalOveriddenCharge = new Double(0);
		  
		  for(ApChargeInfo chargeInfo : chargeInfoList)
		  {
		    if(chargeInfo.getchargeType().getCode().equals(chargeCodeType.getCode()))
		    {
			   switch (overrideInfo) 
			   {
			   		case OVERRIDE_AMOUNT_TYPE:{
	    	 		OverrideAmountTypeTP.OverrideAmountType amountType = chargeInfo.getoverrideAmountType();
	    	 		return (amountType != null) ? amountType.getCode() : null;
			   		}
	    	 		case OVERRIDE_REASON:{
	    	 		OverrideReasonTP.OverrideReason reason = chargeInfo.getOverrideReasonVal();
	    	 		return (reason != null) ? reason.getCode() : null;
			   		}
	    	 		case OVERRIDE_AMOUNT:{
	    	 		if(!(chargeInfo.getoverrideAmountType() != null && OverrideAmountTypeTP.FixAmount.getCode().equals(chargeInfo.getoverrideAmountType().getCode()) && 
	    	 				AllowedOverrideTypeTP.Waive.equals(chargeInfo.getAllowedOverrideTypeVal())))
	    	 		totalOveriddenCharge = totalOveriddenCharge + chargeInfo.getActualPriceVal();
	    	 		break;
			   		}
			   }
		    } 
		  }
		  String retValue = null;
		  if(overrideInfo == OVERRIDE_AMOUNT)
			  retValue = UtilsImpl.getInstance().roundTwoDecimalsAndParse(totalOveriddenCharge);
		  return retValue;
	}
}
  /**
   * Item-path counterpart of the first-charge rule for the two fixed catalog IDs.
   */
  private String getOverrideChargeInfoForGlpWlnOffer(ApPricePlan apPricePlan, ChargeCodeTypeTP.ChargeCodeType chargeCodeType,
			int overrideInfo, List<ApChargeInfo> chargeInfoList) {
	  // the override amount is taken from the first charge of the price plan
	  Double OveriddenCharge;
	  if(apPricePlan.getChargeInfos() != null){
	 	ApChargeInfo contextCI = (ApChargeInfo) apPricePlan.getChargeInfos().get(0);
	    OveriddenCharge = contextCI.getoverrideAmount();
	  
	  for(ApChargeInfo chargeInfo : chargeInfoList)
	  {
	     if( chargeInfo.getchargeType().getCode().equals(chargeCodeType.getCode()))
	     {
	    	 switch (overrideInfo) 
	    	 {
		    	 case OVERRIDE_AMOUNT_TYPE:{
		    	 		OverrideAmountTypeTP.OverrideAmountType amountType = chargeInfo.getoverrideAmountType();
		    	 		return (amountType != null) ? amountType.getCode() : null;
				   		}
		    	 case OVERRIDE_REASON:{
		    	 		OverrideReasonTP.OverrideReason reason = chargeInfo.getOverrideReasonVal();
		    	 		return (reason != null) ? reason.getCode() : null;
				   		}
		    	 case OVERRIDE_AMOUNT:{
	    			return UtilsImpl.getInstance().roundTwoDecimalsAndParse(OveriddenCharge);
		    	 	}
			    }
	     }
	  }
	  }
	return null;
}

/**
   * Getter for Billing Date
   * @param orderAction the order action, may be null
   * @param product the product used when there is no order action
   * @return the billing date
   */
  protected Date _mGetBillingDate(OmOrderAction orderAction, ApItem product)
  {
    try
    {
      if (orderAction != null)
      {
        // Orders in mode RA take the provisioning info's billing end date for cease order actions
        // and the billing start date for others; without provisioning info the current date is
        // used.
        if (orderAction.getorder().getOrderModeVal() ==  DynOrderModeTP.RA )
        {
          OmProvisioningInfo provisioningInfo = orderAction.getPROVISIONING_INFO();
          
          if (provisioningInfo == null)
          {
            return DateTime.getDate();
          }
          
          if (OaNameGroup.getInstance().isCeaseOA(orderAction.getOrderTypeNameVal()))
          {
            return provisioningInfo.getBillingEndDateVal();
          }
          else
          {
            return provisioningInfo.getBillingStartDateVal();
                        
          }
          
        }
        // A policy indicator that is set, non-empty and not None makes the billing date the
        // service required date with its time replaced from configuration.
        String policyInd = ((OmOrderActionImpl)orderAction).getm_PolicyAppliedIndicator();
        if(policyInd!=null && !(PolicyIndTP.None.getCode()).equals(policyInd) &&  policyInd.length()!= 0 )
        	return changeTimeofDateToEODTimeFromDB(orderAction.getServiceRequiredDateVal());
        
        // Once the Committed milestone is reached, the main item's provisioning date wins; without
        // it, BCB products use the current date and others the time-adjusted service required
        // date. Before that milestone the raw service required date is returned.
        if (orderAction.isReached(MilestoneTypeTP.Committed) == BooleanValTP.TRUE)
        {
        		ApItem mainItem =	orderAction.getAPITEM_RELVal();
        		Date mainItemProvisioningDate = mainItem.getProvisioningDateVal();
        		if (mainItemProvisioningDate!=null)
        		{
        			return mainItemProvisioningDate;
        		}
        		 if (BCBServices.isBCBproduct(mainItem))
             		return DateTime.getDate();
        		 return changeTimeofDateToEODTimeFromDB(orderAction.getServiceRequiredDateVal());
            
        }
        else
        {
          return orderAction.getServiceRequiredDateVal();
        }
      }
      else if (product != null)
      {
        // Without an order action the product's provisioning date is used, or the current date
        // when that is missing or there is no product.
        Date mainItemProvisioningDate = product.getProvisioningDateVal();
        if (mainItemProvisioningDate!=null)
  		{
  			return mainItemProvisioningDate;
  		}
        return DateTime.getDate();
      }
      return DateTime.getDate();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return null; 
    }
  }
  
  @Override
  protected Date _mGetExpirationDate(ApPricePlan pricePlan)
  {
	try {
			// For a DE-status cease order action on equipment-role or primary price plans no
			// expiration date is given (null); other cases use the inherited date.
			OmOrderAction oa = pricePlan.getMainItem().getOrderActionVal();
			if(oa != null && oa.getStatus() == OrderActionStatusTP.DE && oa.getorderTypeName() == ActionTypeTP.CE && (pricePlan.getDominantItem().getRole()==RoleImplTP.EQ ||
							pricePlan.getDominantItem().getRole()==RoleImplTP.EG ||pricePlan.getMainItem().getRole()==RoleImplTP.EG || ((ApPricePlanImpl)pricePlan).isPrimary() ))
			{
				return null;
			}		
		return super._mGetExpirationDate(pricePlan);
		
	} catch ( Exception e ) {
		IlMessage msg = new IlMessage( 3009, e, true );
		IlSession.getSession().getMessageStack().push( msg );
		return null;
	}

  }
  
  /**
   * Classifies a move from the main item's move links. For MovedTo the cease side is the
   * moved-from item, otherwise the item itself; each side's date is its order action's service
   * required date, or its provisioning date without one. Items with no move links count as
   * MoveOnTheSameDate.
   */
  protected MoveDateType _mGetMoveType(ApItem item, MoveDirection moveDirection) {
		try {
			ApItem provideMain = null;
			ApItem ceaseMain = null;
			OmOrderAction ceaseOA = null;
			OmOrderAction provideOA = null;
			Date provideDate = null;
			Date ceaseDate = null;
			Calendar ceaseDateCal = Calendar.getInstance();
			Calendar provideDateCal = Calendar.getInstance();
			if (!item.isMain()) {
				item = item.getMainItem();
			}
			boolean isItemRelate2Move = false;
			ApService_Move serviceMove = item.getService_Move();
			isItemRelate2Move = (serviceMove.getMovedFromItemVal() != null)
					|| (serviceMove.getMovedToItemVal() != null);
			if (!isItemRelate2Move)
				return MoveDateType.MoveOnTheSameDate;
			if (moveDirection.equals(MoveDirection.MovedTo)) {
				ceaseMain = (ApItem) item.getService_Move().getMovedFromItemVal();
				provideMain = item;
				ceaseOA = ceaseMain.getOrderAction();
				provideOA = item.getOrderActionVal();
			} else {
				ceaseMain = item;
				provideMain = (ApItem) item.getService_Move().getMovedToItemVal();
				provideOA = provideMain.getOrderAction();
				ceaseOA = item.getOrderActionVal();
			}
			if (provideOA != null) {
				provideDate = provideOA.getserviceRequiredDate();
			} else {
				provideDate = provideMain.getProvisioningDateVal();
			}
			if (ceaseOA != null) {
				ceaseDate = ceaseOA.getserviceRequiredDate();
			} else {
				ceaseDate = ceaseMain.getProvisioningDateVal();
			}

			provideDateCal.setTime(provideDate);
			ceaseDateCal.setTime(ceaseDate);
			// Same calendar day, ignoring time, gives MoveOnTheSameDate. Example: cease on the
			// 10th and provide on the 12th gives a gap; cease on the 12th and provide on the 10th
			// gives an overlap.
			if ((provideDateCal.get(Calendar.YEAR) == ceaseDateCal
					.get(Calendar.YEAR))
					&& (provideDateCal.get(Calendar.MONTH) == ceaseDateCal
							.get(Calendar.MONTH))
					&& (provideDateCal.get(Calendar.DATE) == ceaseDateCal
							.get(Calendar.DATE)))
				return MoveDateType.MoveOnTheSameDate;
			if ((ceaseDate.before(provideDate)))
				return MoveDateType.MoveWithAGapInTime;
			return MoveDateType.OverlappingMove;
		} catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
  /**
   * Replaces the time of day with the TimeToReplaceEODTime value when isToReplaceEODTimeFromDB is
   * true; false keeps the input. Any other value of that setting is logged and the input date is
   * returned.
   */
  private Date changeTimeofDateToEODTimeFromDB(Date inputDate){
  	
  	String isToTakeEODTimeFromDBAsString = ConfigItemServices.getConfigValueByName("isToReplaceEODTimeFromDB");
  	if(isToTakeEODTimeFromDBAsString!=null && (isToTakeEODTimeFromDBAsString.equalsIgnoreCase("false")||
  												isToTakeEODTimeFromDBAsString.equalsIgnoreCase("true")))
  	{
  		boolean isToTakeEODTimeFromDB = Boolean.parseBoolean(isToTakeEODTimeFromDBAsString);
  		if (isToTakeEODTimeFromDB)
  		{
  			Calendar c= Calendar.getInstance();
  			c.setTime(inputDate);
  			// Expects hh:mm:ss; HOUR_OF_DAY + i walks through HOUR_OF_DAY, MINUTE and SECOND, and
  			// each part is range-checked against the calendar. Example: 23:59:00 turns any time on
  			// that day into 23:59:00.000. An out-of-range or non-numeric part logs and returns the
  			// input unchanged.
  			String[] timeAsString = ConfigItemServices.getConfigValueByName("TimeToReplaceEODTime").split(":");
  			if(timeAsString!=null && timeAsString.length == 3)
  			{
  				try
  				{
  					for (int i = 0; i < 3; i++)
  					{
  						int time = Integer.parseInt(timeAsString[i]);
  						if(time<c.getMinimum(Calendar.HOUR_OF_DAY + i) || time>c.getMaximum(Calendar.HOUR_OF_DAY + i))
  				 		{
  				 		_log.error("The value of the time in the parameter TimeToReplaceEODTime in the table X_TBCONFIG_ITEM is invalid, skipping updating the date");
  				 		return inputDate;
  				 		}
  					c.set(Calendar.HOUR_OF_DAY + i,Integer.parseInt(timeAsString[i]));
  					}
  					c.set(Calendar.MILLISECOND, 0);
  				}
  				catch (NumberFormatException e)
  				{
  					_log.error("The format of the time in the parameter TimeToReplaceEODTime in the table X_TBCONFIG_ITEM is not in the format hh:mm:ss  skipping updating the date");
  					return inputDate;
  				}
  			}
  			else
  			{
  				// A value without exactly three parts is only logged; the calendar still holds the
  				// input instant, so the same date comes back.
  				_log.error("The format of the time in the parameter TimeToReplaceEODTime in the table X_TBCONFIG_ITEM is not in the format hh:mm:ss, the date will not be changed");
  			}
  			return c.getTime();
  		}
  		return inputDate;
  	}
  	else
  	{
  			_log.error("The parameter isToReplaceEODTimeFromDB is not true or false, skipping the update");
  			return inputDate;
  	}
  }
  
  
  @Override
	public Date _mGetEffectiveDate(ApPricePlan pricePlan) {
	  	if(null == pricePlan.getCrossProductRuleID()) //checking if Price Plan is Cross Product Price Plan or not
	  		return super._mGetEffectiveDate(pricePlan);
	  	// Any non-null cross-product rule ID leads here, so such price plans take effect at the
	  	// current date.
	  	return DateTime.getDate();
	  	
	}
  
	/**
	 * Get the Unmapped Parameter Attributes for AssignedPricePlan
	 * @param pp
	 * @param orderAction
	 * @return List
	 */
	public static List getUnmappedParametersForAssignedPricePlan(PricePlanView pp, OmOrderAction orderAction) 
	{
		try
		{

			List<Attribute> newbillingParametrs = new ArrayList<Attribute>();
			
			PcPricePlan pcPricePlan = (PcPricePlan) pp.getCatalogItem();
			if (pcPricePlan == null){
				return newbillingParametrs;
			}
			List allBillingParametrsForAssignedPP = pcPricePlan.getBillingParametersVal();
			Set unmappedParamsNamesSet = BillingUnmappedParamTypeImplTP.def.getValidValues();
			// now we need to  iterate over allBillingParametrsForAssignedPP and match Billing parameter name with BillingUnmappedParamType name
			Iterator it = allBillingParametrsForAssignedPP.iterator();
			while(it.hasNext())
			{
				BillingParameter billingParameterForAssignedPP = (BillingParameter)it.next();
				// Same catalog walk as _mGetUnmappedParameters for a price plan view, without the
				// isMapRequired check; the first matching effective type per parameter yields one
				// attribute.
				if (billingParameterForAssignedPP.getindexInGroupVal() == -2147483647)
				{
					Iterator iter = unmappedParamsNamesSet.iterator();				
					while (iter.hasNext())
					{
						BillingUnmappedParamTypeTP.BillingUnmappedParamType unmappedParamType = (BillingUnmappedParamTypeTP.BillingUnmappedParamType)iter.next();
						//if Billing unmapped parameter name matches and the parameter is effective, then we need to update BillingParameterInstance of Billing parameter Object 
						if(isUnmappedParamTypeFoundForAssignedPPBillingParam(orderAction,
								billingParameterForAssignedPP, unmappedParamType))
						{
							//map simple parameter logic will update the instance of the Billing parameter object
							BillingParameterInstance bpi = mapSimpleParameterForAssignedPricePlan(unmappedParamType, pp, billingParameterForAssignedPP, orderAction);
							Attribute newAttribute = getInstance().createAttribute(bpi, null);
							newbillingParametrs.add(newAttribute);
							break;
						} 
					}
				}
			}
			return newbillingParametrs;	
		}
		catch(Exception e)
		{
				 IlMessage msg = new IlMessage(3009,e,true);
			     IlSession.getSession().getMessageStack().push(msg);
				 return Collections.emptyList();
		}
	}
	
	/**
	 * The parameter name must equal the type's English decode and the parameter must be effective
	 * for the order action.
	 */
	private static boolean isUnmappedParamTypeFoundForAssignedPPBillingParam(
			OmOrderAction orderAction, BillingParameter billingParameter,
			BillingUnmappedParamTypeTP.BillingUnmappedParamType unmappedParamType) {
		return billingParameter.getnameVal() != null
				&& billingParameter.getnameVal().equals(
						unmappedParamType.getDecode(Locale.ENGLISH))
				&& billingParameter.isEffective(orderAction);
	}
	private static BillingParameterInstance mapSimpleParameterForAssignedPricePlan(
			BillingUnmappedParamTypeTP.BillingUnmappedParamType iName, PricePlanView pp,
			BillingParameter iBillingParameter, OmOrderAction currentorderAction) {
		OmOrderActionImpl currentOA = (OmOrderActionImpl)currentorderAction;
		BillingParameterInstance bpi = createParamInstForAssignedPricePlan(iBillingParameter);
		
		String defaultValue = iBillingParameter.getdefaultValueVal();
		initSimpleBillParamValuesForAssignedPricePlan(bpi, iName, currentOA, pp, defaultValue);
		return bpi;
	}
	/**
	 * Only Instance_number and CPD_BO_ID receive a value here; for any other matched type
	 * setValueVal is not called.
	 */
	private static void initSimpleBillParamValuesForAssignedPricePlan(
			BillingParameterInstance bpi, BillingUnmappedParamTypeTP.BillingUnmappedParamType iName, OmOrderActionImpl currentOrderAction, PricePlanView pp, String defaultValue)
	{
		if(BillingUnmappedParamTypeImplTP.Instance_number == iName)
	    	 bpi.setValueVal(BillingHooksHelperAffiliate.getInstance().getInstanceIDForCurrentOrderAction(currentOrderAction));
		if(BillingUnmappedParamTypeImplTP.CPD_BO_ID == iName)
			bpi.setValueVal(pp.getCatalogID());
	}
	/**
	 * Creates the instance through Factory and copies ID, level, name, position and
	 * index-in-group; value and previous value are left unset.
	 */
	private static BillingParameterInstance createParamInstForAssignedPricePlan(
			BillingParameter iBillingParam) {
		BillingParameterInstance bpi = (BillingParameterInstance)Factory.CreateAnon(BillingParameterInstance.class);
		bpi.setIdVal(iBillingParam.getidVal());
		bpi.setLevelVal(iBillingParam.getLevelVal());
		bpi.setNameVal(iBillingParam.getnameVal());
		bpi.setPositionVal(iBillingParam.getpositionVal());
		bpi.setindexInGroupVal(iBillingParam.getindexInGroupVal());
		return bpi;
	}
	/**
	 * Counts as moved when a moved-to item exists, is not cancelled, and the move is not
	 * overlapping; no target, a cancelled target or an overlapping move gives false. An exception
	 * is reported and treated as moved.
	 */
	private static boolean itemWasMoved(ApItem item) {
		try {
			ApVersion movedToItem = item.getService_Move().getMovedToItemVal();
			if (movedToItem == null)
				return false;
			if (movedToItem.getVersionStateVal() == APStateTP.CA)
				return false;
			MoveDateType moveDateType = BillingHooks.getMoveType(item, MoveDirection.MovedFrom);
			if (!(moveDateType.equals(MoveDateType.OverlappingMove)))
				return true;
			return false;
		} catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return true;
	}
	
}
