/*
 * Builds the extra billing attributes that are attached to customer activities, on top of those
 * from ABPHooksImpl. The deposit overload builds a fresh list of four attributes: override amount,
 * override amount type, IC and ISQ. The charge overload starts from the superclass list. It
 * appends Y/N indicators read from the stored order action, and then plan and equipment values
 * read from a main product item and its PP and EQIP children. That main item is the
 * NegotiateProductConfiguration activity's main node when that activity is running; otherwise it
 * is the order action's APITEM_REL item, and that choice also fixes how commitment dates are
 * parsed. Three private helpers decide the leasing-discount-removal flag and two indicators that
 * are only set on change order actions.
 */
package mellano.oms.affiliate.billingconnector;

import mellano.epi.util.StringUtil;
import mellano.ofc.process.Activity;
import mellano.oms.affiliate.apcore.rule_services.rules.RulesImplementationAffiliate;
import mellano.oms.affiliate.infra.domains.BillingUnmappedParamTypeTPAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.foundation.NegotiateProductConfigurationSyncAffiliate;
import mellano.oms.affiliate.oshooks.BillingHooksHelperAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.billingconnector.BillingMapping;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.billingconnector.ABPHooksImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.nform.FulFillmentOptionsAndReturnMethodsUtil;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.Deposit;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This is the Billing Connector class for Affiliate extension
 * 
 *
 */

public class ABPHooksAffiliate extends ABPHooksImpl {

	/**
	 * Attribute names passed to ABPServices.createAttribute in the charge overload, where every
	 * use is at BillingMapping.CO_LEVEL.
	 */
	private static final String EquipmentRankCN = "Equipment Rank";
	private static final String NewOfferRankCN = "New Offer Rank";
	private static final String OldOfferRankCN = "Old Offer Rank";
	private static final String EquipmentCommitmentStartDateCN = "Equipment Commitment Start date";
	private static final String EquipmentCommitmentEndDateCN = "Equipment Commitment End date";
	private static final String EquipmentDowngradePenaltyRuleCN = "Equipment downgrade penalty rule";
	private static final String RetentionIndCN = "Retention ind";
	private static final String PreviousEquipmentDiscountCN = "Previous Equipment Discount";
	private static final String EquipmentSKUCN = "Equipment SKU";
	private static final String ProductOfferingIDCN = "Product Offering ID";
	private static final String SaleChannelCN = "Sale channel";
	private static final String NewPlanMarketCN = "New Plan market";
	private static final String OldPlanMarketCN = "Old Plan market";
	private static final String LeasingAcclINDCN = "Leasing acceleration ind";
	private static final String ActivationFeeAcclINDCN = "Activation fee acceleration ind";
	private static final String LeasingDiscountsRemovalINDCN = "Leasing discounts removal ind";
	private static final String LastActivePostpaidSubscriberINDCN = "last_active_postpaid_subscriber";
	private static final String IMEIUpdateCN = "IMEI Update";
	private static final String OriginalActivityDateCN = "Original Activity Date";
	private static final String EquipmentCommitmentDurationCN = "Equipment commitment duration";
	private static final String SubsidyAmountForSMBCN = "Subsidy amount for SMB";
	private static final String CeaseInGracePeriodCN = "Cease in grace period";
	private static final String ClaroUPIndCN = "Claro up ind";
	private static final String ClaroUpRetainCharge = "ClaroUp Retain Charge";

	/**
	 * Added additional attributes for AffiliateExt
	 */
	public List _addDynamicAttributeListToCustomerActivity

	(Deposit deposit, Subscriber subscriber, Customer customer,
			BillingInfo billingInfo, OrderAction orderAction) {
		// The initial capacity of 4 matches the four attributes added below; the list would grow
		// if more were added.
		List<Attribute> attributesList = new ArrayList<Attribute>(4);

		// **** Adding override amount
		String amount = BillingHooksHelperAffiliate.getInstance()
				.getOverrideAmountForDeposit(orderAction.getID());
		// The amount is looked up by order action ID, so orderAction must not be null here; the
		// amount is sent at CO level.
		attributesList
				.add(ABPServices.createAttribute(
						BillingUnmappedParamTypeTPAffiliate.OVERRIDEAMOUNT
								.getDecode(Locale.ENGLISH), amount,
						BillingMapping.CO_LEVEL));

		// **** Adding override amount type
		attributesList
				.add(ABPServices
						.createAttribute(
								BillingUnmappedParamTypeTPAffiliate.OVERRIDEAMOUNTTYPE
										.getDecode(Locale.ENGLISH),
								OverrideAmountTypeTP.FixAmount.getCode(),
								BillingMapping.CO_LEVEL));

		// **** Adding IC
		attributesList.add(ABPServices.createAttribute(
				BillingUnmappedParamTypeTPAffiliate.IC
						.getDecode(Locale.ENGLISH), "Y", BillingMapping.CO_LEVEL));

		// **** Adding ISQ
		IlSession session = IlSession.getSession();
		// ISQ defaults to Y and becomes N only when the session's current activity has the logical
		// name NotifyBilling; a null activity keeps Y. Unlike the other three attributes, it is
		// sent at SH level.
		String value = "Y";
		if ((session.getActivityVal() != null)
				&& ("NotifyBilling"
						.equals(session.getActivityVal().getLogicalName()))) {
			value = "N";
		}
		attributesList.add(ABPServices.createAttribute(
				BillingUnmappedParamTypeTPAffiliate.ISQ
						.getDecode(Locale.ENGLISH), value, BillingMapping.SH_LEVEL));

		return attributesList;
	}
	

	/**
	 * Appends indicator, plan and equipment attributes to the superclass list for a charge. With
	 * no order action, or none stored under its ID, only the attributes from mainItem can follow;
	 * with no mainItem either, the superclass list is returned as built.
	 */
	@Override
	public List _addDynamicAttributeListToCustomerActivity(ChargeInfo charge,
			Subscriber subscriber, Customer customer, BillingInfo billingInfo,
			OrderAction orderAction) {
		// Commitment dates on the base plan are parsed with attrSDF and rewritten with billingSDF.
		// The day-only pattern stays in use when the main item comes from the negotiation
		// activity; it is replaced below by a pattern with a time when the item is taken from the
		// order action.
		SimpleDateFormat attrSDF = IlSession.getSession().getSimpleDateFormat(
				"dd/MM/yyyy");
		SimpleDateFormat billingSDF = IlSession.getSession()
				.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		IlSession session;
		OmOrderActionImpl omOA = null;
		RuleAuxMethodsInterfaceImpl mainItem = null;
		RuleAuxMethodsInterfaceImpl basePlanItem = null;
		// Every value read below is sent only when it passes Utils.isNotEmpty and is not the
		// literal "unknown"; otherwise that attribute is left out rather than sent empty.
		String equipmentRank = null, newOfferRank = null, oldOfferRank = null, equipmentCommitmentStartDate = null, equipmentCommitmentEndDate = null, equipmentDowngradePenaltyRule = null, isRetentionProductOffering = null, previousEquipmentDiscount = null, equipmentSKU = null, productOfferingID = null, salesChannel = null, newPlanMarket = null, oldPlanMarket = null;
		Boolean isLeasingAccIND = null, isActivationFeeAccInd = null;
		String lastPostpaidSubscriber = null;
		Boolean isToRetainClaroUpEquipmentCharges = Boolean.valueOf(false);
		String equipmentCommitmentDuration = null, subsidyAmountForSMB = null;
		RuleAuxMethodsInterfaceImpl equipSIMComponent = null, equipmentItem = null;

		Activity activity;
		session = IlSession.getSession();

		activity = session.getActivityVal();

		Boolean isCeaseInGP = null;

		// The superclass attributes come first, and everything below is appended after them in the
		// same list.
		List<Attribute> attrList = super
				._addDynamicAttributeListToCustomerActivity(charge, subscriber,
						customer, billingInfo, orderAction);

		// Assumes that an activity with this logical name is a
		// NegotiateProductConfigurationSyncAffiliate whose main node is an NPCMainNodeImpl; the
		// casts throw ClassCastException otherwise.
		if ((activity != null &&
		"NegotiateProductConfiguration"
				.equals(activity.getLogicalName()))) {
			mainItem = ((RuleAuxMethodsInterfaceImpl) (((NPCMainNodeImpl) (((NegotiateProductConfigurationSyncAffiliate) activity)
					.getMainNode())
					)));
		}

		if (orderAction != null) {
			// The order action is reloaded by ID as OmOrderActionImpl so that its dynamic
			// attributes, sales channel, reason and related item can be read.
			omOA = (OmOrderActionImpl) OmOrderAction
					.findOrderActionByID(orderAction.getID());
			if (omOA != null) {
				// The order action's item is used only when the activity supplied none. Dates are
				// then parsed as day/month/year plus hours:minutes:seconds, so a date-only value
				// would not match this pattern.
				if (mainItem == null) {
					mainItem = (ApTechImpl) omOA
							.getAPITEM_REL();
					attrSDF = (SimpleDateFormat) IlSession.getSession()
							.getSimpleDateFormat(
									"dd/MM/yyyy HH:mm:ss");
				}
				// Y only when the dynamic attribute exists and its Boolean value is true; a
				// missing attribute, a null value or false gives N, so this attribute is sent
				// whenever omOA exists.
				DynOrderingAtr dynAtr = omOA
						.getDynAtrByName(OmDYNAtrNameImplTP.LEASING_ACC_IND);

				// Adding attribute - Leasing acceleration ind
				if (dynAtr != null) {
					isLeasingAccIND = dynAtr.getDynAtrValAsBoolean();
				}
				if (isLeasingAccIND != null && isLeasingAccIND) {
					attrList.add(ABPServices.createAttribute(
							LeasingAcclINDCN,
							"Y",
							BillingMapping.CO_LEVEL));
				} else {
					attrList.add(ABPServices.createAttribute(
							LeasingAcclINDCN,
							"N",
							BillingMapping.CO_LEVEL));
				}

				// Same rule as the leasing flag: absent, null or false gives N.
				dynAtr = omOA
						.getDynAtrByName(OmDYNAtrNameImplTP.ACTIVATION_FEE_ACC_IND);

				// Adding attribute - Activation fee acceleration ind
				if (dynAtr != null) {
					isActivationFeeAccInd = dynAtr.getDynAtrValAsBoolean();
				}
				if (isActivationFeeAccInd != null && isActivationFeeAccInd) {
					attrList.add(ABPServices.createAttribute(
							ActivationFeeAcclINDCN,
							"Y",
							BillingMapping.CO_LEVEL));
				} else {
					attrList.add(ABPServices.createAttribute(
							ActivationFeeAcclINDCN,
							"N",
							BillingMapping.CO_LEVEL));
				}
				
				// Compared as the exact string "Y"; any other value, such as "y" or "true", gives
				// N.
				dynAtr = omOA
						.getDynAtrByName(OmDYNAtrNameAffiliateTP.LAST_ACTIVE_POSTPAID_SUBSCRIBER);

				// Adding attribute - Last active Postpaid Subscriber
				if (dynAtr != null) {
					lastPostpaidSubscriber = dynAtr.getDynAtrValAsString();;
				}
				 
				if (null !=lastPostpaidSubscriber && "Y".equals(lastPostpaidSubscriber)) {
					attrList.add(ABPServices.createAttribute(
							LastActivePostpaidSubscriberINDCN,
							"Y",
							BillingMapping.CO_LEVEL));
				} else {
					attrList.add(ABPServices.createAttribute(
							LastActivePostpaidSubscriberINDCN,
							"N",
							BillingMapping.CO_LEVEL));
				}
				 
			
				// Adding sale channel
				salesChannel = omOA.getSalesChannelVal();
				// The sales channel has no N default: it is left out when empty or "unknown".
				if (Utils.isNotEmpty(salesChannel)
						&& !salesChannel.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(SaleChannelCN,
							salesChannel, BillingMapping.CO_LEVEL));
				}
				
				// Boolean.valueOf(String) is true only for "true" in any letter case and never
				// returns null, so a value of "Y" gives N. The flag is Y only when that holds and
				// the return method derived from the components is not the KE code; a missing
				// attribute gives N.
				dynAtr = omOA.getDynAtrByName(OmDYNAtrNameImplTP.CALL_REFUNDEQUIPMENTCHARGES_API);
				
				String returnMethod = FulFillmentOptionsAndReturnMethodsUtil.getInstance().getReturnMethodFromComponentsBasedOnRM(omOA);
				if (dynAtr != null)
				{
					isCeaseInGP = Boolean.valueOf(dynAtr.getDynAtrValAsString());
					if (isCeaseInGP != null && isCeaseInGP && !ReturnMethodTP.KE.getCode().equals(returnMethod))
					{
						attrList.add(ABPServices.createAttribute(
								CeaseInGracePeriodCN,
								"Y",
								BillingMapping.CO_LEVEL));
					}
					else
					{
						attrList.add(ABPServices.createAttribute(
								CeaseInGracePeriodCN,
								"N",
								BillingMapping.CO_LEVEL));
					}
				}
				else
				{
					  attrList.add(ABPServices.createAttribute(CeaseInGracePeriodCN,
								"N",
								BillingMapping.CO_LEVEL));
				}

				// Always sent as Y or N; the helper returns false for any order action that is not
				// a change.
				boolean isClaroUPIndicator = setClaroUPIndicator(omOA, mainItem);
				if (isClaroUPIndicator){
					attrList.add(ABPServices.createAttribute(
							ClaroUPIndCN,
							"Y",
							BillingMapping.CO_LEVEL));					
				}else{
					attrList.add(ABPServices.createAttribute(
							ClaroUPIndCN,
							"N",
							BillingMapping.CO_LEVEL));
				}	
				
				// Also always sent as Y or N, from the configured reason-code check in the helper
				// below.
				isToRetainClaroUpEquipmentCharges = setClaroUpRetainChargeIndicator(omOA, mainItem);
				if (isToRetainClaroUpEquipmentCharges){
					attrList.add(ABPServices.createAttribute(
							ClaroUpRetainCharge, 
							"Y",
							BillingMapping.CO_LEVEL));					
				}else{
					attrList.add(ABPServices.createAttribute(
							ClaroUpRetainCharge,
							"N",
							BillingMapping.CO_LEVEL));
				}	
				
			}
			
		}

		// Adding attribute - Equipment Rank

		if (mainItem != null) {
			// PP is the base plan that supplies the plan attributes. The equipment values come
			// from the EQIP child of the EQIP child, two levels below mainItem.
			basePlanItem = mainItem
					.getChildByServiceType("PP");
			equipSIMComponent = mainItem
					.getChildByServiceType("EQIP");
			if (basePlanItem != null) {
				equipmentRank = basePlanItem
						.getAttribute("Equipment_Rank");
				if (Utils.isNotEmpty(equipmentRank)
						&& !equipmentRank
								.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(EquipmentRankCN,
							equipmentRank, BillingMapping.CO_LEVEL));
				}

				// Adding attribute - New Offer Rank
				newOfferRank = basePlanItem
						.getAttribute("Offer_Rank");
				if (Utils.isNotEmpty(newOfferRank)
						&& !newOfferRank.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(NewOfferRankCN,
							newOfferRank, BillingMapping.CO_LEVEL));
				}

				// Adding attribute - Old Offer Rank
				oldOfferRank = basePlanItem
						.getAttribute("OLD_Offer_Rank");
				if (Utils.isNotEmpty(oldOfferRank)
						&& !oldOfferRank.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(OldOfferRankCN,
							oldOfferRank, BillingMapping.CO_LEVEL));
				}

				// Adding attribute - Equipment Commitment Start date
				equipmentCommitmentStartDate = basePlanItem
						.getAttribute("Equipment_Commitment_Start_Date");
				// The stored text is converted from the attrSDF pattern to yyyy-MM-dd HH:mm:ss
				// before sending; the end date below follows the same rule.
				if (Utils.isNotEmpty(equipmentCommitmentStartDate)
						&& !equipmentCommitmentStartDate
								.equals("unknown")) {
					equipmentCommitmentStartDate = (String) ProductConfigurationServices
							.getInstance()._convertDateFormat(
									equipmentCommitmentStartDate, attrSDF,
									billingSDF);
					attrList.add(ABPServices.createAttribute(
							EquipmentCommitmentStartDateCN,
							equipmentCommitmentStartDate,
							BillingMapping.CO_LEVEL));
				}

				// Adding attribute - Equipment Commitment End Date
				equipmentCommitmentEndDate = basePlanItem
						.getAttribute("Equipment_Commitment_End_Date");
				if (Utils.isNotEmpty(equipmentCommitmentEndDate)
						&& !equipmentCommitmentEndDate
								.equals("unknown")) {
					equipmentCommitmentEndDate = (String) ProductConfigurationServices
							.getInstance()._convertDateFormat(
									equipmentCommitmentEndDate, attrSDF,
									billingSDF);
					attrList.add(ABPServices.createAttribute(
							EquipmentCommitmentEndDateCN,
							equipmentCommitmentEndDate,
							BillingMapping.CO_LEVEL));
				}

				// Adding attribute -Equipment downgrade penalty rule
				equipmentDowngradePenaltyRule = basePlanItem
						.getAttribute("Equipment_Downgrade_Penalty_Rule");
				if (Utils.isNotEmpty(equipmentDowngradePenaltyRule)
						&& !equipmentDowngradePenaltyRule
								.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(
							EquipmentDowngradePenaltyRuleCN,
							equipmentDowngradePenaltyRule,
							BillingMapping.CO_LEVEL));
				}

				// Adding attribute -Retention ind
				isRetentionProductOffering = basePlanItem
						.getAttribute("Is_Retention_Product_Offering");
				if (Utils.isNotEmpty(isRetentionProductOffering)
						&& !isRetentionProductOffering
								.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(RetentionIndCN,
							isRetentionProductOffering, BillingMapping.CO_LEVEL));
				}

				// Adding attribute -Previous Equipment Discount
				previousEquipmentDiscount = basePlanItem
						.getAttribute("Total_Equipment_Discount");
				if (Utils.isNotEmpty(previousEquipmentDiscount)
						&& !previousEquipmentDiscount
								.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(
							PreviousEquipmentDiscountCN,
							previousEquipmentDiscount, BillingMapping.CO_LEVEL));
				}

				// Adding attribute - Equipment SKU
				equipmentSKU = basePlanItem
						.getAttribute("SKU");
				if (Utils.isNotEmpty(equipmentSKU)
						&& !equipmentSKU.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(EquipmentSKUCN,
							equipmentSKU, BillingMapping.CO_LEVEL));
				}
					

				// Adding attribute - New Plan market
				newPlanMarket = basePlanItem
						.getAttribute("Plan_Market");
				if (Utils.isNotEmpty(newPlanMarket)
						&& !newPlanMarket.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(NewPlanMarketCN,
							newPlanMarket, BillingMapping.CO_LEVEL));
				}

				// Adding attribute - old Plan market
				oldPlanMarket = basePlanItem
						.getAttribute("Old_Plan_Market");
				if (Utils.isNotEmpty(oldPlanMarket)
						&& !oldPlanMarket.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(OldPlanMarketCN,
							oldPlanMarket, BillingMapping.CO_LEVEL));
				}

			}
			// If either EQIP level is missing, both commitment duration and subsidy are skipped.
			if (equipSIMComponent != null) {
				equipmentItem = equipSIMComponent
						.getChildByServiceType("EQIP");
			}
			if (equipmentItem != null) {
				// Adding attribute - Equipment commitment duration
				equipmentCommitmentDuration = equipmentItem
						.getAttribute("Equipment_Commitment_Duration");
				if (Utils.isNotEmpty(equipmentCommitmentDuration)
						&& !equipmentCommitmentDuration
								.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(
							EquipmentCommitmentDurationCN,
							equipmentCommitmentDuration,
							BillingMapping.CO_LEVEL));
				}

				// Adding attribute - Subsidy
				subsidyAmountForSMB = equipmentItem
						.getAttribute("Subsidy_Amount_For_SMB");
				if (Utils.isNotEmpty(subsidyAmountForSMB)
						&& !subsidyAmountForSMB
								.equals("unknown")) {
					attrList.add(ABPServices.createAttribute(
							SubsidyAmountForSMBCN, subsidyAmountForSMB,
							BillingMapping.CO_LEVEL));
				}
			}

			// Adding attribute - Leasing discounts removal ind
			if (mainItem instanceof ApTechImpl) {
				setEquipmentAttributes(attrList, (ApTechImpl) mainItem);
			}
			// Adding attribute - Product Offering ID
			productOfferingID = RulesImplementationImpl.getInstanceImpl()
					.getProductOfferingID(mainItem);
			if (Utils.isNotEmpty(productOfferingID)
					&& !productOfferingID.equals("unknown")) {
				attrList.add(ABPServices.createAttribute(ProductOfferingIDCN,
						productOfferingID, BillingMapping.CO_LEVEL));
			}
		}

		return attrList;

	}

	/**
	 * Always appends Y or N for leasing discount removal. For a provide action, any active
	 * equipment that is a new item sets true. A change-ownership action then also sets true when
	 * LEASING_ACC_IND exists and is false, keeping any earlier true. Any other action type
	 * replaces the flag with LEASING_DISCOUNTS_REMOVAL_IND when that attribute is present. For
	 * example, a provide with new equipment and that attribute set to false ends as N.
	 */
	private void setEquipmentAttributes(List<Attribute> attrList,
			ApTechImpl mainItem) {
		boolean shouldRemoveDiscounts = false;
		List<ApItem> equipmentList = EquipmentHelper
				.getEquipmentsByStatus(mainItem, APStatusTP.AC);
		Iterator<ApItem> equipmentIterator = equipmentList.iterator();

		OmOrderActionImpl currentOA = (OmOrderActionImpl) mainItem
				.getOrderAction();
		// The action type is taken from mainItem, while the dynamic attributes are read from
		// mainItem's own order action.
		if (OaNameGroup.getInstance().isProvideOA(mainItem.getOrderActionType())) {
			while (equipmentIterator.hasNext()) {
				ApItem equipment = equipmentIterator.next();
				if (equipment.isNewItem()) {
					shouldRemoveDiscounts = true;
					break;
				}
			}
		}
		if(OaNameGroup.getInstance().isChangeOwnershipOA(mainItem.getOrderActionType())){
			DynOrderingAtr leasingAccInd = currentOA.getDynAtrByName(OmDYNAtrNameAffiliateTP.LEASING_ACC_IND);
			if(null != leasingAccInd && !leasingAccInd.getDynAtrValAsBoolean()){
				shouldRemoveDiscounts = true;
			}
		} else {
			DynOrderingAtr dynAtr = currentOA
					.getDynAtrByName(OmDYNAtrNameImplTP.LEASING_DISCOUNTS_REMOVAL_IND);
			if (dynAtr != null) {
				shouldRemoveDiscounts = dynAtr.getDynAtrValAsBoolean();
			}
		}
		if (shouldRemoveDiscounts) {
			attrList.add(ABPServices.createAttribute(
					LeasingDiscountsRemovalINDCN, "Y",
					BillingMapping.CO_LEVEL));
		} else {
			attrList.add(ABPServices.createAttribute(
					LeasingDiscountsRemovalINDCN, "N",
					BillingMapping.CO_LEVEL));
		}
		

	}

	/**
	 * Returns true only for a change order action where UtilsImpl.isChangeEquipmentWithClaroUP
	 * holds and the reason ID is neither CHUPFL nor CHUPRO; every other action type gives false.
	 */
	private boolean setClaroUPIndicator(OmOrderActionImpl omOA,
			RuleAuxMethodsInterfaceImpl mainItem) {
		boolean isClaroUpIndicator = false;
		OaNameGroup oaNameGrp = OaNameGroup.getInstance();
		ActionTypeTP.ActionType actionType = omOA.getOrderTypeNameVal();
		boolean isClaroUPReasonCodes = false;
		if (oaNameGrp.isChangeOA(actionType)) {
			String returnMethodVal = null;
			DynOrderingAtr dynOrdAttr = omOA
					.getDynAtrByName(OmDYNAtrNameTP.RETURN_METHOD);
			if (dynOrdAttr != null) {
				returnMethodVal = dynOrdAttr.getDynAtrValAsString();
			}

			// Either of these two reason IDs suppresses the indicator even when the equipment
			// check passes.
			isClaroUPReasonCodes = ("CHUPFL"
					.equals(omOA.getreasonId()) || "CHUPRO"
					.equals(omOA.getreasonId()));
			Date commitmentStartDate = null;
			List<RuleAuxMethodsInterface> equipmentWithClaroUPList = EPCDependentServices
					.getInstance().retrieveEquipmentComponentsFromOA(omOA);

			for (RuleAuxMethodsInterface equipmentComponent : equipmentWithClaroUPList) {
				if ("CE"
						.equals(equipmentComponent.getStatus())) {
					commitmentStartDate = equipmentComponent
							.getDateAttribute("Equipment_Commitment_Start_Date");
				}
			}
			RulesImplementationAffiliate.getInstanceAffiliate()
					.dateDifference(mainItem, commitmentStartDate,
							DateTime.getDate(),
							"M");
			if( UtilsImpl.isChangeEquipmentWithClaroUP(omOA) && !isClaroUPReasonCodes){
				isClaroUpIndicator = true;
			}
		}
		return isClaroUpIndicator;	
	}
	
	/**
	 * Returns true only for a change order action whose reason ID exactly equals one of the
	 * semicolon-separated codes in the named config item. For example, config "A;B" with reason
	 * "B" gives true. A null reason, an empty config or a non-change action gives false.
	 */
	private boolean setClaroUpRetainChargeIndicator(OmOrderActionImpl omOA, RuleAuxMethodsInterfaceImpl mainItem){
		boolean isClaroUpRetainCharge = false;
		OaNameGroup oaNameGrp = OaNameGroup.getInstance();
	    ActionTypeTP.ActionType actionType =omOA.getOrderTypeNameVal();
	    String reasonCode = omOA.getreasonId();

	    if(oaNameGrp.isChangeOA(actionType)){
	 		String delimitedString= ConfigItemServices.getConfigValueByName("ClaroUpRetainChargeReasonCodes");

            if(!StringUtil.isEmptyOrNull(delimitedString)) {
            	// split does not trim, so in "A; B" the second entry is " B" and reason "B" would
            	// not match it.
            	String[] validReasonCodes = delimitedString.split(";");	
            	if( null != validReasonCodes )
                {
                	for(String validReasonCode: validReasonCodes)
                	{
                		if(null != reasonCode && reasonCode.equals(validReasonCode))
                		{
                			isClaroUpRetainCharge = true;
                		}
                	}
                }
            }	
	    }
		return isClaroUpRetainCharge;
	}
}
