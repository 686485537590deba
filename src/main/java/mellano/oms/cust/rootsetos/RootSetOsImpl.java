/*
 * Answers yes/no questions and returns small codes about the order action currently in hand, so
 * that order processing can choose its next steps. Almost every method starts from
 * getOrderActionVal or getorderAction, supplied by RootSetOsPHD. From there it moves to the order,
 * the main product item, that item's previous version or components, or dynamic ordering
 * attributes, and compares what it finds with fixed codes or with a caller's delimited list. Some
 * checks are passed on to singletons such as ActivityServicesImpl, UtilsImpl, AmxInitializer and
 * EPCDependentServices. Several predicates return a fixed answer without reading any order data.
 * The only shared state is the static logger and one channel constant, so calls can come in any
 * order.
 */
package mellano.oms.cust.rootsetos;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.osact.services.ResourceManagementUtils;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osproduct.ApTechPHD;
import mellano.oms.phd.rootsetos.RootSetOsPHD;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * No instance fields are declared here, so every predicate recomputes its answer from the current
 * order action on each call and sees any change made to that order action between calls.
 */
public abstract class RootSetOsImpl extends RootSetOsPHD {
	private static final Log log = LogManagerFactory.get().find(RootSetOsImpl.class);
	/**
	 * Sales channel code, compared ignoring case in isEvidenteValidationRequired; orders from this
	 * channel skip the credit-information branch there and get false.
	 */
	private static final String SALES_CHANNEL_STRING_RETAILER = "RI";

	/**
	 *
	 * @return boolean this method checks whether mode is changed in PR status
	 *         this condition applies only to modes set as PR and DE - PROPOSAL
	 *         and DIRECT_ENROLLMENT mode respectively
	 */
	public boolean isModeChangedFromPRToDE() {
		// The mode change is inferred rather than tracked: an order now in DE mode that still
		// carries a proposal name counts as having come from a proposal. Example: mode DE with a
		// proposal name gives true; mode DE with a null proposal name gives false.
		OmOrderImpl order = (OmOrderImpl) getOrderActionVal().getorder();
		return ((order.getOrderModeVal() == DynOrderModeTP.DE) && (order.getproposalName() != null));
	}

	public boolean isReasonIDInList(final String csvReason) {
		if (csvReason == null) {
			return false;
		}

		// The list is semicolon separated and matched exactly and case-sensitively; for example
		// "A;B" with reason "B" gives true, but reason "b" gives false, and a null reason on the
		// order action matches no entry.
		final String[] reasons = csvReason.split(";");
		final OmOrderAction oa = getOrderActionVal();
		final ActionTypeTP.ActionType oaType = oa.getOrderTypeNameVal();
		final String oaReason = oa.getReasonIdVal();

		// A cease OA with reason POUT is always accepted
		if (OaNameGroup.getInstance().isCeaseOA(oaType)) {
			if ("POUT".equals(oaReason)) {
				return true;
			}
		}
		// For order actions that are not ceases, or cease order actions with another reason, the
		// result depends only on this exact match, and the scan stops at the first hit.
		for (final String reason : reasons) {
			if (reason.equals(oaReason)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the reason id exactly as stored, possibly null, with no list matching; getReasonCode
	 * returns the same value.
	 */
	protected String retrieveReasonId() {
		final OmOrderAction oa = getOrderActionVal();
		final ActionTypeTP.ActionType oaType = oa.getOrderTypeNameVal();
		final String oaReason = oa.getReasonIdVal();
		return oaReason;
	}

	/**
	 * Fixed answer: amend is treated as allowed for every sales channel, whatever the order holds.
	 */
	@Override
	public boolean isSalesChannelValidForAmend() {
		return true;
	}

	@Override
	public boolean isStatusValidForAmend() {
		return true;
	}

	/**
	 * Fixed answer: the point of no return is reported as not passed, so nothing here blocks on
	 * it.
	 */
	@Override
	public boolean isPONRPassed() {
		return false;
	}

	/**
	 * Returns true for any argument, null included, without reading the order action.
	 */
	public boolean isSalesChannelInList(final String csvSalesChannel) {
		return true;
	}

	/**
	 * This method is used to check whether the Order Action type is present in
	 * 'inputList'
	 *
	 * @param csvOAType - input list of OrderAction type
	 * @return boolean - true , if Order Action type is present in 'inputList'
	 *         otherwise false
	 */
	public boolean isOAInList(final String csvOAType) {
		// Tokens hold type codes; each one is resolved through ActionTypeTP.def.findByCode and
		// compared with the order action's type. A null list, or an order action with no type,
		// returns false before any lookup is done.
		String[] tokens = null;
		final String splitPattern = ";";
		ActionTypeTP.ActionType action_type = null;

		if (csvOAType != null) {
			tokens = csvOAType.split(splitPattern);
			action_type = getOrderActionVal().getOrderTypeNameVal();
			if (action_type == null) {
				return false;
			}
		}
		else {
			return false;
		}
		// Scans tokens in order and returns at the first match, so repeated codes in the list do
		// no harm.
		for (int i = 0; i < tokens.length; i++) {
			if (action_type.equals(ActionTypeTP.def.findByCode(tokens[i]))) {
				return true;
			}
		}
		return false;
	}

	public boolean isReturnEquipRequired() {

		// Returns false until the current date is strictly after the billing date; on the billing
		// date itself after() is false, so no return is required yet.
		final Date billingDate = BillingHooks.getBillingDate(getOrderActionVal());

		if (DateTime.getDate().after(billingDate) == false) {
			return false;
		}

		// Main items with role EG are ruled out before any equipment is looked at.
		final ApItem mainItem = getOrderActionVal().getAPITEM_REL();

		if (RoleImplTP.EG == mainItem.getRole()) {
			return false;
		}

		// The return method is read once from the main item and applied to every equipment
		// component checked below.
		final String returnMethod = mainItem.getAttribute("Return_Method");

		// Only equipment components in CE status are checked; if there are none, the loop does not
		// run and the result is false.
		final List<ApItem> equipmentComp = EquipmentHelper.getEquipmentsByStatus(mainItem, APStatusTP.CE);

		for (final ApItem component : equipmentComp) {

			final String equipmentStatus = component.getAttribute("Equipment_Status");

			// Two exclusive cases: with return method TN, equipment status T requires a return;
			// with any other method, null included, status U or X does. Comparisons ignore case.
			// Example: method TN with status U matches neither case, so the loop moves on to the
			// next component.
			if (ReturnMethodTP.TN.getCode().equalsIgnoreCase(returnMethod)
					&& CPEStatusTP.T.getCode().equalsIgnoreCase(equipmentStatus)) {
				return true;
			}

			if (!ReturnMethodTP.TN.getCode().equalsIgnoreCase(returnMethod)
					&& (CPEStatusTP.U.getCode().equalsIgnoreCase(equipmentStatus)
							|| CPEStatusTP.X.getCode().equalsIgnoreCase(equipmentStatus))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method is used to check whether the fulfilment option is in the input
	 * parameter string
	 *
	 * @param csvDeliveryMethod - input list of deliveryMethods
	 * @return boolean - true , if 'fulfillmentOption' is present in
	 *         'csvDeliveryMethod' otherwise false
	 */
	public boolean isDeliveryMethodInList(final String csvDeliveryMethod) {

		// The main product's Fulfillment_Options attribute is compared exactly, case-sensitively,
		// with each semicolon-separated entry; when the attribute is null no entry can match.
		if (csvDeliveryMethod == null) {
			return false;
		}
		final String[] deliveryMethods = csvDeliveryMethod.split(";");

		final ApItem product = getOrderActionVal().getAPITEM_RELVal();
		final String fulfillmentOption = product.getAttribute("Fulfillment_Options");

		for (final String deliveryMethod : deliveryMethods) {
			if (deliveryMethod.equals(fulfillmentOption)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * This method is used to check whether shipment is required.
	 *
	 * @return boolean true if the order action requires shipment.
	 */
	public boolean isShipmentRequired() {
		boolean result = false;
		// Casting a null reference succeeds, so a missing order action reaches the null check and
		// yields false; otherwise OmOrderActionImpl.isShipmentRequired decides.
		final OmOrderAction orderAction = (OmOrderActionImpl) getorderAction();

		if (orderAction == null) {
			return result;
		}
		result = ((OmOrderActionImpl) orderAction).isShipmentRequired();
		return result;
	}

	/**
	 * This method used to check whether the Technician is required or not
	 *
	 * @return boolean returns true if technician required else false.
	 */
	@Override
	public boolean isTechRequired() {
		boolean result = false;
		// The fulfillment option is read from the order action's dynamic attributes, not from the
		// product attribute that isDeliveryMethodInList uses; a missing attribute becomes null and
		// gives false. Only an exact match with the TE code counts, whereas checkFulFillmentOption
		// accepts any value that contains the TECH code.
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		final DynOrderingAtr fulFillmentOptionAtr = omOrderActionImpl
				.getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION);

		final String mFulfillmentOption = (fulFillmentOptionAtr == null) ? null
				: fulFillmentOptionAtr.getDynAtrValAsString();

		if (FulfillmentOptionsTP.TE.getCode().equals(mFulfillmentOption)) {
			result = true;
		}
		return result;
	}

	/**
	 * Predicate to check whether MDU process is applicable or not.
	 *
	 * @return boolean true if MDU process has been invoked.
	 */
	public boolean isMDU() {
		// Fixed to false; no order data is read.
		boolean result = false;
		// Check can be added to identify whether order action is marked as MDU here
		return result;
	}

	/**
	 * This method checks whether replace offer is needed or not. Returns true if it
	 * is replace offer.
	 *
	 * @return true if it is replace offer.
	 */
	@Override
	public boolean isReplaceOfferNeeded() {
		// Passes the decision to the parent's isReplaceOfferRequired, so it can differ from
		// isReplaceOfferFlow, which looks at the replaced-offer id.
		return super.isReplaceOfferRequired();
	}

	/**
	 * This method is used to check whether the customer is without CBP or not
	 *
	 * @return boolean
	 */

	@Override
	public boolean isContactWithoutCBP() {
		// Finds the main item through ApController.getMainItem, not through the APITEM_REL
		// reference that most other predicates here use.
		final ApItem mainItem = ApController.getMainItem(this.getOrderActionVal());
		final String customerID = mainItem.getCustomerIdVal();

		// a dummy customer ID marks a contact without CBP
		final String DUMMYCUSTOMERID = "99999999";
		if (DUMMYCUSTOMERID.equals(customerID)) {
			return true;
		}

		return false;
	}

	@Override
	public boolean isOrderModeInList(final String csvOrderMode) {
		// Fixed to false for every list, null included.
		return false;
	}

	@Override
	public boolean isAmend() {
		// Only BooleanValTP._1 counts as an amend; any other value, null included, gives false.
		final BooleanValTP.BooleanVal obj = getOrderActionVal().isAmend();
		if (BooleanValTP._1.equals(obj)) {
			return true;
		}
		return false;
	}

	/**
	 * Predicate to check whether we need to fetch install address for each OA. Used
	 * to know whether set of activities which capture address related data to be
	 * called or not.
	 *
	 * @return boolean true if each OA have separate installation address.
	 */
	public boolean isInstallAddressNeeded_PerOA() {
		final OmOrderImpl order = (OmOrderImpl) getOrderActionVal().getorder();
		// True when the order does not mark one address as shared by all of its order actions.
		return order.getIsAddressSameForAllOAsIndicatorVal() == false;
	}

	/**
	 * Both parameters are ignored and the answer is always true.
	 */
	public boolean isModeChangedFromTo(final String fromMode, final String toMode) {
		return true;
	}

	/**
	 * Fixed to true; no due date is read.
	 */
	public boolean hasDueDateArrived() {
		return true;
	}

	/**
	 * Predicate to check whether the notification to billing system is required or
	 * not
	 */
	public boolean isNotifyBillingRequired() {
		// Starts at true, so an order action without a main item still notifies billing; a main
		// item in the Nonsubscriber group turns it off. The result is logged at debug level.
		boolean isNotifyBillingRequired = true;
		final ApTechPHD mainItem = (ApTechPHD) getorderAction().getAPITEM_REL();
		if (mainItem != null) {
			isNotifyBillingRequired = !mainItem.isBelongToGroup("Nonsubscriber");
		}
		log.debug("RootSetOsImpl:isNotifyBillingRequired: " + isNotifyBillingRequired);
		return isNotifyBillingRequired;
	}

	@Override
	public String getParentOA() {
		// Returns the fixed code PR instead of looking up a parent order action.
		return "PR";
	}

	@Override
	public boolean isParentDependent() {
		return false;
	}

	@Override
	public boolean areAllOAValidForAmend() {
		return true;
	}

	/**
	 * This and the next two ANY_ predicates answer true without looking at the offer or its
	 * products.
	 */
	public boolean isANY_ProdONLY_InTargetOffer() {
		return true;
	}

	public boolean isANY_ProdBeingCeased() {
		return true;
	}

	public boolean isANY_ProdBeingTransferToTarget() {
		return true;
	}

	public boolean isShippingAddressRequired() {
		boolean result = false;
		// Looks through the main item's components in AC status and stops at the first one that is
		// newly added and whose Fulfillment_Options equals CO, ignoring case. No main item, no
		// component list, or no such component gives false.
		final ApTechPHD mainItem = (ApTechPHD) getorderAction().getAPITEM_REL();
		if (mainItem != null) {
			final ListSet componentList = mainItem.getAllComponents(APStatusTP.AC);
			if (componentList != null) {
				for (final Iterator<ApTechPHD> it = componentList.iterator(); it.hasNext();) {
					final ApTechPHD apTech = it.next();
					if (apTech.isAdded()
							&& ("CO".equalsIgnoreCase(apTech.getAttribute("Fulfillment_Options")))) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	public boolean isResourceExists() {
		// Looks for a Phone_Number attribute of the main product that is tied to a resource
		// property, and reports a resource when the product is a first version or when that
		// attribute is not in the previous version's attribute list.
		final ResourceManagementUtils resourceMgmtUtils = ResourceManagementUtils.getInstance();
		final OmOrderAction oa = getOrderActionVal();
		boolean result = false;
		final List<Apattribute> itemAttrList = oa.getAPITEM_RELVal().getItemAttributeList();
		final String prdID = oa.getAPITEM_RELVal().getProductDefinitionIdVal();
		// This product definition id is excluded before any attribute is read.
		if ("62053".equals(prdID)) {
			return false;
		}
		// EMTA products are not searched for resources
		if (!oa.getAPITEM_RELVal().getserviceType().getCode().equalsIgnoreCase("EMTA")) {
			for (final Apattribute apAttr : itemAttrList) {
				final List<PcDynBillProp> dynProps = apAttr.getItemProperty().getPROPERTY()
						.getDynBillPropsVal();
				for (final PcDynBillProp dynProp : dynProps) {
					// An attribute qualifies when it is named Phone_Number and one of its billing
					// properties either carries the resource type name from
					// ResourceManagementUtils or is recognised by it as a parent resource.
					if ((dynProp.getPropertyNameVal().equals(resourceMgmtUtils.getResourceTypeString())
							|| resourceMgmtUtils.isParentResource(dynProp))
							&& apAttr.getName().equals("Phone_Number")) {
						// In a first version every qualifying attribute is new, so no comparison
						// with an earlier version is needed.
						if (oa.getAPITEM_RELVal().isFirstVersion()) {
							return true;
						}
						// contains relies on the attribute's equals. A null or empty previous list
						// does not return true; scanning goes on with the next property.
						final List oldAttributesList = oa.getAPITEM_RELVal().getPreviousItem()
								.getItemAttributeList();
						if ((oldAttributesList != null) && !oldAttributesList.isEmpty()
								&& (!oldAttributesList.contains(apAttr))) {
							return true;
						}
					}
				}
			}
		}
		// Reached when no qualifying attribute was found or each one also exists in the previous
		// version; result still holds its starting false.
		return result;
	}

	@Override
	public boolean isSubscriberIDRecievedFromCM() {
		final ApItem mainItem = ApController.getMainItem(this.getOrderActionVal());
		final String subscriberID = mainItem.getsubscriberIDVal();
		// An empty subscriber id is treated the same as a missing one.
		return subscriberID != null && !"".equals(subscriberID);
	}

	@Override
	public boolean isProductSatusInList(final String statusList) {
		if (statusList == null) {
			return false;
		}
		// Unlike most lists in this class, this one is colon separated. Example: "AC:CE" with
		// status CE gives true, while "AC;CE" is a single token and matches neither status. split
		// drops trailing empty strings, so ":" yields zero tokens and returns false.
		final String[] statuses = statusList.split(":");
		if (statuses.length == 0) {
			return false;
		}
		final List<String> arr = Arrays.asList(statuses);
		final ApItem mainItem = getOrderActionVal().getAPITEM_RELVal();
		final String apstatus = mainItem.getStatus();
		if (arr.contains(apstatus)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isPreviousProductSatusInList(final String statusList) {
		if (statusList == null) {
			return false;
		}
		// Same colon-separated matching as isProductSatusInList, but against the status of the
		// main item's previous version.
		final String[] statuses = statusList.split(":");
		if (statuses.length == 0) {
			return false;
		}

		final List<String> arr = Arrays.asList(statuses);
		final ApItem mainItem = getOrderActionVal().getAPITEM_RELVal();
		final ApItem prevItem = mainItem.getPreviousItem();
		// A first version has no previous item; the call is logged as an error and counted as no
		// match instead of failing.
		if (prevItem == null) {

			log.error(
					"RootSetOsImpl.isPreviousProductSatusInList(String) method invoked for first version of product in OA"
							+ mainItem.getOrderActionIdVal() + ". Returning False value");
			return false;
		}
		final String apstatus = prevItem.getStatus();

		if (arr.contains(apstatus)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isReturnMethodInList(final String returnMethods) {
		String itemReturnMethod;
		if (returnMethods == null) {
			return false;
		}
		// Exact, case-sensitive match of the main item's Return_Method attribute against
		// semicolon-separated entries; a missing attribute returns false before the list is split.
		final ApItem mainItem = getOrderActionVal().getAPITEM_RELVal();
		itemReturnMethod = mainItem.getAttribute("Return_Method");
		if (itemReturnMethod == null) {
			return false;
		}
		final String[] inputReturnMethods = returnMethods.split(";");
		if (inputReturnMethods.length == 0) {
			return false;
		}
		final List<String> arr = Arrays.asList(inputReturnMethods);
		if (arr.contains(itemReturnMethod)) {
			return true;
		}
		return false;
	}

	/**
	 * Same check as the one-argument version, but on the main item of the order action passed in,
	 * so it can judge an order action other than the current one.
	 */
	public boolean isReturnMethodInList(final String returnMethods, final OmOrderActionImpl oa) {
		String itemReturnMethod;
		if (returnMethods == null) {
			return false;
		}
		final ApItem mainItem = oa.getAPITEM_RELVal();
		itemReturnMethod = mainItem.getAttribute("Return_Method");
		if (itemReturnMethod == null) {
			return false;
		}
		final String[] inputReturnMethods = returnMethods.split(";");
		if (inputReturnMethods.length == 0) {
			return false;
		}
		final List<String> arr = Arrays.asList(inputReturnMethods);
		if (arr.contains(itemReturnMethod)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isNotifyBillingRequiredForRDOA() {
		return true;
	}

	@Override
	public boolean isSuspendORresumeForAnalogTV() {
		// True only for suspend or resume order actions whose main product has service type TV and
		// Subscriber_Subtype_Indicator A. Both values must be present and are compared
		// case-sensitively.
		ApItem product = getOrderActionVal().getAPITEM_RELVal();
		final ActionTypeTP.ActionType actionType = getOrderActionVal().getOrderTypeNameVal();
		final OaNameGroup oaNameGroup = OaNameGroup.getInstance();

		if (product != null) {
			final String serviceType = product.getserviceType().getCode();
			final String itemSubscriber = product.getAttribute("Subscriber_Subtype_Indicator");
			if (serviceType != null && itemSubscriber != null) {
				if (((oaNameGroup.isSuspendOA(actionType)) || (oaNameGroup.isResumeOA(actionType)))) {
					if ("TV".equals(serviceType) && "A".equals(itemSubscriber)) {
						return true;
					}
				}
			}
		}

		return false;

	}

	@Override
	public boolean isDeliveryMethodIN(final String deliveryMethods) {
		return true;
	}

	@Override
	public boolean isCountryCodeIN(final String countryCode) {
		boolean retValue = false;
		try {
			// Only the first two characters of the affiliate country code are compared, ignoring
			// case, with each semicolon-separated entry. Example: affiliate code "ABC" with list
			// "xy;ab" is trimmed to "AB" and matches the second entry. A one-character code makes
			// substring throw, and the catch turns that into a logged false.
			final String[] country_codes = countryCode.split(";");
			String customer_country = ActivityServicesImpl.getInst().getAffiliateCountryCode();

			// An empty or missing affiliate code leaves the result false without scanning the
			// list.
			if (!StringUtil.isEmptyOrNull(customer_country)) {
				customer_country = customer_country.substring(0, 2);
				for (int i = 0; i < country_codes.length; i++) {
					if (country_codes[i].equalsIgnoreCase(customer_country)) {
						retValue = true;
						break;
					}
				}
			}

		}
		catch (final IndexOutOfBoundsException iobe) {
			final StringBuffer buffer = new StringBuffer();
			buffer.append(
					"RootSetOSImpl:isCountryCodeIN - IndexOutOfBoundsException occured while splitting country code values,");
			buffer.append("returning false, exception is ");
			buffer.append(Consts.STRING_NEW_LINE);
			buffer.append(iobe.getMessage());
			log.error(buffer.toString());
			retValue = false;
		}

		return retValue;
	}

	/**
	 * Fixed to true; no order data is read.
	 */
	public boolean isEvidentRequired() {
		return true;

	}

	public boolean isLeasedProductExist() {
		return true;
	}

	/**
	 *
	 * @return String - constant value representing the Order Action type
	 */
	public String getOrderActionType() {
		if (StringUtil.isEmptyOrNull(getOrderActionVal().toString())) {
			log.error("OrderAction is coming null in activity : RootSetOsImpl");
		}
		// Returns the type's code, the same kind of code that isOAInList resolves its tokens
		// against.
		return getOrderActionVal().getorderTypeName().getCode();

	}

	public boolean isHandleARPaymentRequired() {
		return true;
	}

	public boolean isNewEquipmentAdded() {
		return true;
	}

	public String getPaymentDeliveryMethod() {
		String pmtDeliveryMethod = null;

		PaymentDetail paymentDetail = null;
		final OmOrderActionImpl oa = (OmOrderActionImpl) getOrderActionVal();
		// The payment detail is found by a key that UtilsImpl builds from the order action. A
		// missing record and a missing delivery method both give an empty string, so callers do
		// not receive null.
		final String pk = UtilsImpl.getInstance().getPKForPaymentDetails(oa);
		paymentDetail = PaymentDetail.searchByKey(pk);

		if (paymentDetail != null) {
			pmtDeliveryMethod = paymentDetail.getPAYMENTDELIVERYMETHOD();
		}

		if (pmtDeliveryMethod == null) {
			pmtDeliveryMethod = "";
		}

		return pmtDeliveryMethod;

	}
	/**
	 * Nothing is required unless the affiliate has the check turned on and a sales channel is
	 * given. The self-service behavior code (ignoring case) requires it outright and RI never
	 * does. Any other channel requires it only when both the credit-information check and
	 * isRequiredEvidenteSet pass. The order is taken from the current order action, while the
	 * parameter is used only for isRequiredEvidenteSet.
	 */
	public boolean isEvidenteValidationRequired(final OmOrderAction orderAction, final String salesChannel) {
		boolean result = false;
		final ActivityServicesImpl activityInstance = (ActivityServicesImpl) ActivityServicesImpl.getInstance();

		if (activityInstance.isEvidenteCheckRequiredForAffiliate() && salesChannel != null) {
			if (SalesChannelBehaviorImplTP.SelfServiceBehavior.getCode().equalsIgnoreCase(salesChannel)) {
				result = true;
			}
			else if (!salesChannel.equalsIgnoreCase(SALES_CHANNEL_STRING_RETAILER)) {
				final OmOrderImpl order = (OmOrderImpl) getOrderActionVal()
						.getorder();
				if (activityInstance.isEvidenteRequiredPerCreditInfo(order.getExtReferenceNumVal(),
						order.getCustomerIdVal()) && activityInstance.isRequiredEvidenteSet(orderAction)) {
					result = true;
				}
			}
		}

		return result;
	}

	public OmOrderAction getOrderAction() {
		// Public alias for getOrderActionVal, used by many of the predicates that follow.
		return this.getOrderActionVal();
	}

	@Override
	public boolean isReplaceOfferFlow() {
		OmOrderAction orderAction = null;

		orderAction = this.getOrderAction();
		// A replaced-offer AP id that is neither null nor empty marks the replace-offer flow.
		if (!Utils.isNullOrEmpty(orderAction.getReplacedOfferApIDVal())) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isCurrentOrderActionInGroup(final String ordrActionType) {
		return true;
	}

	public boolean isToSkipOrderSummaryDueToRetention() {
		// The flag is read from the parent of the current order action, cast to OmOrderActionImpl.
		// A missing attribute or a null Boolean gives false, and the null check comes before
		// unboxing so it cannot fail there.
		final DynOrderingAtr atrCaseId = ((OmOrderActionImpl) this.getOrderAction().getParent())
				.getDynAtrByName(OmDYNAtrNameImplTP.SKIP_SUMMARY_DUE_TO_RETENTION);
		Boolean retCaseId = null;
		if (atrCaseId != null) {
			retCaseId = atrCaseId.getDynAtrValAsBoolean();
		}
		if (retCaseId != null && retCaseId) {
			return true;
		}
		return false;
	}

	public boolean loadRequestActivationAdditional() {
		// Passes the current order action to ActivityServicesImpl, which decides on migration with
		// a pre-activated SIM.
		return ActivityServicesImpl.getInst().isMigrationToPreWithPreactivatedSIM(getorderAction());
	}

	public boolean isRevertOfAAMCeaseRequired() {
		// Passes the current order action to ActivityServicesImpl, which decides whether the cease
		// that is part of activation must be reverted.
		return ActivityServicesImpl.getInst().isToRevertCeasePartOfActivation(getorderAction());
	}

	@Override
	public boolean isPrepaidOfferFromAMSS() {
		boolean isPrepaidOfferFromAMSS = false;
		final OmOrderAction orderAction = this.getOrderAction();
		final String salesChannel = orderAction.getSalesChannelVal();
		// The sales channel is mapped to its general behavior; only self-service behavior together
		// with a prepaid main offer gives true. The main item is cast to
		// RuleAuxMethodsInterfaceImpl to reach isOfferPrepaid.
		final SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef
				.getGeneralBehavior(salesChannel);

		final RuleAuxMethodsInterfaceImpl mainNode = (RuleAuxMethodsInterfaceImpl) orderAction
				.getAPITEM_RELVal();

		if (SalesChannelBehaviorTP.SelfServiceBehavior.equals(behavior) && mainNode.isOfferPrepaid()) {
			isPrepaidOfferFromAMSS = true;
		}

		return isPrepaidOfferFromAMSS;
	}

	@Override
	public boolean isUpgradeEquipment() {
		return ActivityServicesImpl.getInst().isUpgradeEquipment((OmOrderActionImpl) this.getOrderAction());
	}

	/**
	 * return if customer is prepaid anonymous or not
	 */
	@Override
	public boolean isPrepaidAnonymousCustomer() {
		boolean isPrepaidAnonymousCustomer = false;
		final ErrorCodeHolder errorH = new ErrorCodeHolder();
		// A new ErrorCodeHolder is passed for each lookup, and the answer depends only on the
		// order action's customer id.
		isPrepaidAnonymousCustomer = ActivityServicesImpl.getInst()
				.isCustomerPrepaidAnonymous(this.getOrderActionVal().getCustomerIdVal(), errorH);
		return isPrepaidAnonymousCustomer;
	}

	/**
	 * return if offer is prepaid
	 */
	@Override
	public boolean isPrepaidOffer() {
		boolean isPrepaidOffer = false;
		final ApItem mainItem = this.getOrderAction().getAPITEM_RELVal();
		// No main item counts as not prepaid, and the offer lookup is skipped.
		if (mainItem != null) {
			isPrepaidOffer = ActivityServicesImpl.getInst().isProductOfferPrepaid(mainItem);
		}
		return isPrepaidOffer;
	}

	@Override
	public boolean isInstallmentExist() {
		boolean isInstallmentExist = false;
		final ApTechImpl product = (ApTechImpl) getOrderActionVal().getAPITEM_RELVal();

		// The main product, cast to ApTechImpl, is handed to EPCDependentServices to check for
		// installments.
		isInstallmentExist = EPCDependentServices.getInstance().isInstallmentsExist(product);
		return isInstallmentExist;
	}

	@Override
	public String getOrderActionSalesChannel() {
		try {
			final OmOrderAction oa = getOrderActionVal();
			// Any exception raised while reading is pushed onto the session message stack as
			// message 3009, and null is returned instead of rethrowing.
			return oa.getSalesChannelVal();
		}
		catch (final Exception e) {
			final IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	@Override
	public boolean isResumeOA() {
		boolean isResumeOA = false;
		final OmOrderAction orderAction = getOrderActionVal();
		// Uses the OaNameGroupPHDImpl instance rather than the OaNameGroup instance used by the
		// other order-action type checks here.
		if (OaNameGroupPHDImpl.getInst().isResumeOA(orderAction.getOrderTypeNameVal())) {
			isResumeOA = true;
		}
		return isResumeOA;
	}
	public String getReasonCode() {
		return getOrderActionVal().getReasonIdVal();
	}

	@Override
	public boolean isFirstBillableEvent() {
		// Exact, case-sensitive comparison with FBE; a null reason code gives false.
		return "FBE".equals(getReasonCode());
	}

	@Override
	public boolean isCustomerSatisfied() {
		return true;
	}

	public String getLineOfBusiness() {
		// Line of business comes from the product definition of the main item.
		final PcProductDefinition pcProd = getorderAction().getAPITEM_RELVal().getProductDefinition();
		return pcProd.getLineOfBusiness();
	}

	public boolean isDTHProduct() {
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		return omOrderActionImpl.isDTH();
	}

	public boolean isTFIProduct() {
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		return omOrderActionImpl.isFTEL();
	}

	public boolean isWirelineProduct() {
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		return omOrderActionImpl.isWirelineServiceType();
	}

	public boolean isPre2PostIVRProvide() {
		final String reasonId = getReasonCode();
		boolean isToCalUpdateAndReactivateOrderActivity = false;
		// True only when the reason code is exactly PRMIG or CEMIG; a null reason matches neither.
		if (Arrays.asList("PRMIG", "CEMIG").contains(reasonId)) {
			isToCalUpdateAndReactivateOrderActivity = true;
		}
		return isToCalUpdateAndReactivateOrderActivity;
	}

	public boolean isToCallNotifyOrderStatus() {
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		return processNeonLogic(omOrderActionImpl);
	}

	public static boolean processNeonLogic(final OmOrderActionImpl omOrderActionImpl) {

		// For a cancelling order action (isCancel code 1) the Eligible_To_Inform_Neon flag is read
		// from the parent order action found by the parent unit id; otherwise it is read from the
		// order action itself. A missing flag gives false. Being static, it can judge any order
		// action passed in.
		if ("1".equals(omOrderActionImpl.isCancel().getCode())) {
			final String parentOaId = omOrderActionImpl.getparentOrderUnitId();
			final OmOrderActionImpl oaParent = (OmOrderActionImpl) OmOrderActionImpl
					.findAnyOrderActionByID(parentOaId);
			final DynOrderingAtr isParentOrderEligible = oaParent
					.getDynAtrByName(OmDYNAtrNameAffiliateTP.Eligible_To_Inform_Neon);
			if (null != isParentOrderEligible) {
				if (isParentOrderEligible.getDynAtrValAsBoolean()) {
					return true;
				}
			}
		}
		else {
			final DynOrderingAtr isOAEligible = omOrderActionImpl
					.getDynAtrByName(OmDYNAtrNameAffiliateTP.Eligible_To_Inform_Neon);
			if (null != isOAEligible) {
				if (isOAEligible.getDynAtrValAsBoolean()) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isPrivatelyOwnedEquipment() {
		return false;
	}

	public boolean isToSkipNotifyESBForNDOrder() {
		// A global switch read from AmxInitializer; the current order action plays no part in it.
		return AmxInitializer.getInstance().getToSkipNotifyESBForNDOrder();
	}

	public boolean isParentOAProvisioned() {
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		final OmOrderActionHolder parentOAHolder = new OmOrderActionHolder();
		// The parent order action comes back through the holder's value field, and the answer is
		// that parent's IS_FULFILLMENT_CALLED flag.
		omOrderActionImpl.getParentOrderAction(parentOAHolder);

		final OmOrderActionImpl parentOA = (OmOrderActionImpl) parentOAHolder.value;

		final DynOrderingAtr isFulfillmentCalled = parentOA
				.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_FULFILLMENT_CALLED);

		return isFulfillmentCalled.getDynAtrValAsBoolean();
	}

	public boolean isToSkipReleaseResourcesDuringCancelOA() {
		boolean toSkip = false;
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		// Skips resource release when the order action reports isTV or isBB; otherwise false.
		if (omOrderActionImpl.isTV() || omOrderActionImpl.isBB()) {
			toSkip = true;
		}
		return toSkip;
	}

	public boolean isNIAScreenGetCalled() {
		boolean isNIAScreenCalled = true;
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();

		// The starting true is replaced by ActivityServicesImpl.isNIAScreenRequire for the current
		// order action.
		isNIAScreenCalled = ActivityServicesImpl.isNIAScreenRequire(omOrderActionImpl);

		return isNIAScreenCalled;
	}

	/**
	 * Predicate to check whether CancelRegisterActivity Activity is needed for the
	 * order or not.
	 *
	 */
	public boolean isCancelRegisterActivityNeeded() {
		String appointmentNumber = null;
		boolean isCancelRegisterRequire = false;
		final OmOrderImpl order = (OmOrderImpl) getOrderActionVal()
				.getorder();
		final DynOrderingAtr dynAppointmentNumber = order
				.getDynAtrByName(OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER);
		// Needed exactly when the order carries an APPOINTMENT_NUMBER dynamic attribute with a
		// non-null value.
		if (null != dynAppointmentNumber) {
			appointmentNumber = dynAppointmentNumber.getDynAtrValAsString();
		}
		if (null != appointmentNumber) {
			isCancelRegisterRequire = true;
		}
		return isCancelRegisterRequire;
	}
	public boolean isDoor2DoorSalesChanel() {
		boolean isDoor2DoorSalesChanel = false;
		final OmOrderImpl order = (OmOrderImpl) getOrderActionVal()
				.getorder();
		// Decided from the reason codes of every order action in the order, using the
		// BSSBookingNotRequiredReasons key, not from the sales channel itself.
		if (UtilsImpl.isAnyOAHasSpecialReasonCodeInOrder(order, "BSSBookingNotRequiredReasons")) {
			isDoor2DoorSalesChanel = true;
		}
		return isDoor2DoorSalesChanel;
	}

	public boolean checkFulFillmentOption() {
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		final DynOrderingAtr fulfillOptionAtr = omOrderActionImpl
				.getDynAtrByName(OmDYNAtrNameImplTP.FULFILLMENT_OPTION);
		boolean isTechFO = false;
		final String fulfillOption = (fulfillOptionAtr == null) ? null : fulfillOptionAtr.getDynAtrValAsString();
		// Substring match: any non-empty fulfillment option containing the TECH code counts, so a
		// combined value that includes it also gives true.
		if (!StringUtil.isEmptyOrNull(fulfillOption) && (fulfillOption.contains(FulfillmentOptionsTP.TECH.getCode()))) {
			isTechFO = true;
		}
		return isTechFO;
	}

	/*** Predicate to check whether the register activity is to be called */
	@Override
	public boolean isToCallRegisterActivity() {
		final OmOrderImpl order = (OmOrderImpl) this.getOrderActionVal()
				.getorder();
		final DynOrderingAtr isTechReqd = order.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED);
		final String salesChannel = this.getOrderActionVal().getSalesChannelVal();
		final DynOrderingAtr bookedInBSS = order.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_BOOKED_IN_BSS);
		boolean isToCall = false;
		// Every condition must hold: the channel is CAC, CC or DAC (compared through toString),
		// IS_TECHNICIAN_REQUIRED is present and true, and IS_BOOKED_IN_BSS is present with the
		// exact value No. Example: channel CC, technician required true and booked value Yes gives
		// false.
		if ((SalesChannelImplTP.CAC.toString().equals(salesChannel)
				|| SalesChannelImplTP.CC.toString().equals(salesChannel)
				|| SalesChannelImplTP.DAC.toString().equals(salesChannel)) && (null != isTechReqd)
				&& (null != bookedInBSS) && (isTechReqd.getDynAtrValAsBoolean())
				&& ("No".equals(bookedInBSS.getDynAtrValAsString()))) {
			isToCall = true;
		}
		return isToCall;
	}
	public boolean isTFIFlow() {
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		final ApTechImpl apItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
		// Each link from main item to offer to catalog item is checked for null, and the Plan Type
		// billing property must equal TF exactly.
		if (null != apItem && null != apItem.getOffer() && null != apItem.getOffer().getCATALOG_ITEM()) {
			return (apItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type").equals("TF"));
		}
		return false;
	}

	@Override
	public boolean isMoveWithChangeTechnology() {
		log.info("isMoveWithChangeTechnology --> Start");
		final OmOrderActionImpl orderAction = (OmOrderActionImpl) getOrderAction();
		// Logs its start at info level, then requires a non-null order action of type PV that
		// reports a technology change for wireline.
		return ((null != orderAction) && (ActionTypeTP.PV == orderAction.getorderTypeName()) && orderAction
				.isChangeInTechnologyForWireline());
	}

	public String getInitiatorSystemId() {
		final OmOrderImpl order = (OmOrderImpl) this.getOrderActionVal()
				.getorder();
		final DynOrderingAtr initiatorSystemId = order.getDynAtrByName(OmDYNAtrNameAffiliateTP.INITIATOR_SYSTEM_ID);

		// Returns null when the order has no INITIATOR_SYSTEM_ID attribute.
		if (null != initiatorSystemId) {
			return initiatorSystemId.getDynAtrValAsString();
		}
		return null;
	}

	public boolean isToLoadUpdateEquipmentDetailsActivity() {
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		final DynOrderingAtr dynAttribute = omOrderActionImpl
				.getDynAtrByName(OmDYNAtrNameAffiliateTP.Load_UpdateEquipmentDetails);
		// A missing Load_UpdateEquipmentDetails attribute counts as false.
		if (null != dynAttribute) {
			return dynAttribute.getDynAtrValAsBoolean();
		}
		return false;

	}

	public boolean isBAFIFlow() {
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		final ApTechImpl apItem = (ApTechImpl) omOrderActionImpl.getAPITEM_RELVal();
		// Same null-checked chain as isTFIFlow, but the Plan Type must equal BAFI exactly.
		if (null != apItem && null != apItem.getOffer() && null != apItem.getOffer().getCATALOG_ITEM()) {
			return (apItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type").equals("BAFI"));
		}
		return false;
	}

	public boolean isToLoadCPDAllowanceNotification() {
		final String allowanceId = UtilsImpl
				.getAllowanceIdFromCPDBillingOfferOfNotifyDiscountOA((OmOrderActionImpl) getOrderAction());
		// True whenever UtilsImpl finds an allowance id in a CPD billing offer of the
		// notify-discount order action.
		return allowanceId != null ? true : false;
	}

	public boolean isToSkipNotifyESB() {
		final OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) getOrderAction();
		final String serviceType = omOrderActionImpl.getAPITEM_RELVal().getServiceTypeVal().getCode();
		final String actionType = omOrderActionImpl.getOrderTypeNameVal().getCode();
		final String reasonCode = omOrderActionImpl.getReasonIdVal();
		// Service type, action type code and reason code are checked together against the skip map
		// held by AmxInitializer; when no map is loaded, nothing is skipped.
		if (null != AmxInitializer.getSkipNotifyESBMap()) {
			return UtilsImpl.validateServicePlanTypesAndReasonCodeAgainstHashMap(
					AmxInitializer.getSkipNotifyESBMap(), serviceType, actionType, reasonCode);
		}
		return false;
	}
}
