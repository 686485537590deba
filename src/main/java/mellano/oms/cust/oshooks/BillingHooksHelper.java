/*
 * Supplies string and flag values for billing hooks, drawn from order actions, shipment records,
 * price plans and product items. Shipment values go through getShipmentDetailsObj, which looks up
 * a ShipmentDetails record by primary key; on failure it pushes a session message and returns
 * null. Several getters default to a single space when no value is found. getSalesChannelType
 * instead returns null when the channel or its behavior cannot be resolved.
 * getNewCustomerIndicator walks the customer's owned products and answers "No" at the first one
 * that marks the customer as existing. One shared instance is handed out through getInstance.
 */
package mellano.oms.cust.oshooks;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.BillingUnmappedParamTypeImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.ShipmentDetails;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.phd.infra.domains.BillingUnmappedParamTypeTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BillingHooksHelper {

	/**
	 * Lazily created shared instance, filled once by createInstance.
	 */
	private static BillingHooksHelper interfaceObj = null;
	private static Log log = LogManagerFactory.get().find(BillingHooksHelper.class);

	/**
	 * The unlocked null check avoids taking the lock on every call; createInstance checks again
	 * under the class lock so only one instance gets created.
	 */
	public static BillingHooksHelper getInstance() {
		if (interfaceObj == null) {
			createInstance();
		}
		return interfaceObj;
	}

	private synchronized static void createInstance() {

		if (interfaceObj == null)
			interfaceObj = (BillingHooksHelper) Factory.CreateAnon(BillingHooksHelper.class);
	}

	/**
	 * Returns the shipment slot's end-of-day time, e.g. "2024-03-05 23:59:59" style, or " " when
	 * the order action, the shipment record or the date is missing. A ParseException is pushed as
	 * message 792 and the default is returned.
	 */
	public String getShipmentDate(OmOrderActionImpl orderAction) {
		Date shpDateAsDate = null;
		String shpDateAsString = " ";
		// Built on each call because SimpleDateFormat instances are not thread-safe and this
		// object is shared.
		SimpleDateFormat billingdateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (orderAction != null) {
			// The shipment record is keyed by the order's unit id, not by the order action itself.
			ShipmentDetails shpDetailsObj = getShipmentDetailsObj(orderAction.getorder().getOrderUnitIdVal());
			try {
				if (shpDetailsObj != null) {
					shpDateAsDate = shpDetailsObj.getEODofDateTimeSlot();
					if (null != shpDateAsDate) {
						shpDateAsString = billingdateformat.format(shpDateAsDate);
					}
				}
			} catch (ParseException e) {
				IlMessage msg = new IlMessage(792, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}
		return shpDateAsString;
	}

	/**
	 * Only SHPREGION and SHPCOMMUNE can produce a value. Any other parameter, a missing shipment
	 * record, a missing address or an empty field leaves " ". Here orderActionId is used directly
	 * as the shipment key.
	 */
	public String getShipmentRegionandCommune(BillingUnmappedParamTypeTP.BillingUnmappedParamType paramName, String orderActionId) {
		String regionOrCommune = " ";
		AddressImpl addrDetails = null;
		ShipmentDetails shpDetailsObj = getShipmentDetailsObj(orderActionId);
		if (shpDetailsObj != null) {
			addrDetails = (AddressImpl) AddressImpl.getAddressById(shpDetailsObj.getmShipmentAddressId());
		}
		if (BillingUnmappedParamTypeImplTP.SHPREGION == paramName && null != addrDetails && !StringUtil.isEmptyOrNull(addrDetails.getregion())) {
			regionOrCommune = addrDetails.getregion();
		}
		if (BillingUnmappedParamTypeImplTP.SHPCOMMUNE == paramName && null != addrDetails && !StringUtil.isEmptyOrNull(addrDetails.getcomuna())) {
			regionOrCommune = addrDetails.getcomuna();
		}

		return regionOrCommune;

	}

	/**
	 * Appends each non-empty value whose attribute name contains both "F&F" and "Number", each
	 * followed by ";". For example, values "111" and "222" give "111;222;", and no match gives "".
	 * pricePlan and its dominant item must be non-null.
	 */
	public String getAdditionalFnFNumberList(ApPricePlan pricePlan) {
		StringBuilder addFnfNumbers = new StringBuilder();
		ApItem domItem = pricePlan.getDominantItem();

		ListSet allAttrs = domItem.getAllAttributes();
		if (allAttrs != null && !allAttrs.isEmpty()) {
			for (Iterator iter = allAttrs.iterator(); iter.hasNext(); ) {
				Apattribute attr = (Apattribute) iter.next();
				if (attr.getName().contains("F&F") && attr.getName().contains("Number")
								&& !StringUtil.isEmptyOrNull(attr.getValueAsString())) {
					addFnfNumbers.append(attr.getValueAsString()).append(";");
				}
			}
		}
		return addFnfNumbers.toString();
	}

	/**
	 * Returns null when no record exists or the query fails. The failure is logged and pushed as
	 * message 3009 so callers can fall back to their defaults.
	 */
	public ShipmentDetails getShipmentDetailsObj(String orderActionId) {
		ShipmentDetails shpDetailsObj = null;
		DataManager dataMgr = DataManagerFactory.get();
		try {
			shpDetailsObj = (ShipmentDetails) dataMgr.queryByPrimaryKey(ShipmentDetails.class, orderActionId);
		} catch (DataManagerException e) {
			log.error("Could not retrieve the shipment details!", e);
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return shpDetailsObj;
	}


	/**
	 * Reads the "Plan Type" dynamic property, substituting " " when it is absent.
	 */
	public String getPlanType(ApTechImpl productInfo) {
		String planType = productInfo.getPODynProp("Plan Type");
		if (planType == null) {
			planType = " ";
		}
		return planType;
	}

	/**
	 * Defaults to "Y" when there is no order action or no IS_FIRST_QUOTATION attribute; otherwise
	 * it casts the stored value to String. The order action must be an OmOrderActionImpl.
	 */
	public String getIsFirstQuotation(OmOrderAction orderAction) {
		String outputValue = "Y";

		if (orderAction != null) {
			DynOrderingAtr isFirstQuotationAtr = ((OmOrderActionImpl) orderAction).getDynAtrByName(OmDYNAtrNameImplTP.IS_FIRST_QUOTATION);
			if (isFirstQuotationAtr != null) {
				outputValue = (String) isFirstQuotationAtr.getDynAtrVal();
			}
		}

		return outputValue;
	}

	/**
	 * A null order action yields " ", while an unresolved channel or behavior is logged and yields
	 * null. Callers must therefore handle both.
	 */
	public String getSalesChannelType(OmOrderActionImpl orderAction) {

		if (orderAction == null) {
			return " ";
		}
		String salesChannel = orderAction.getSalesChannelVal();
		if (salesChannel == null) {
			log.error("BillingHooksHelper.getSalesChannelType - could not retrieve sales channel for OA: " + orderAction.getorderUnitId());
			return null;
		}
		SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(salesChannel);
		if (behavior == null) {
			log.error("BillingHooksHelper.getSalesChannelType - could not retrieve sales channel behavior for sales channel: " + salesChannel
							+ "and for OA: " + orderAction.getorderUnitId());
			return null;
		}
		return behavior.getCode();
	}


	public String getCUGID(OmOrderAction orderAction) {
		return " ";
	}

	public String getNewCustomerIndicator(ApTechImpl mainItem) {
		// find products of current customer by partition hooks

		OmOrderAction oa = mainItem.getOrderActionVal();
		if (oa == null) {
			return "No";
		}
		String customerId = oa.getcustomerId();
		String currOAId = mainItem.getOrderActionIdVal().toString();
		ErrorCodeHolder oStatusH = new ErrorCodeHolder(null);
		// The partition key is derived from the customer id so the product query reads the
		// customer's partition.
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		// Fetches products where the customer holds the OW role, as of the maximum time.
		ListSet assignedProducts = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW, DateTime.getMaxTime(), false, partitionKey, oStatusH);

		if (assignedProducts != null) {
			Iterator itr = assignedProducts.iterator();
			while (itr.hasNext()) {
				ApTechImpl iterAP = (ApTechImpl) itr.next();
				// Prepaid offers never affect the answer.
				if (iterAP.isOfferPrepaid()) {
					continue;
				} else {
					String iterOAId = iterAP.getOrderActionIdVal().toString();
					// For a product from the current order action, other than a PR order: RS and
					// ES orders judge the product's previous version instead, and any other order
					// type answers "No" at once.
					if (currOAId.equals(iterOAId) && !ActionTypeTPImpl.PR.getCode().equals(oa.getOrderTypeNameVal().getCode())) {
						if (oa.getOrderTypeNameVal() == ActionTypeTPImpl.RS || oa.getOrderTypeNameVal() == ActionTypeTPImpl.ES) {
							iterAP = (ApTechImpl) iterAP.getPreviousItem();
						} else {
							return "No";
						}
					}
					// An active product in AS state means the customer already exists.
					if (APStatusTP.AC.getCode().equals(iterAP.getStatus()) && APStateTP.AS.getCode().equals(iterAP.getVersionStateVal().getCode())) {
						return "No";
					} else if (APStatusTP.SU.getCode().equals(iterAP.getStatus())) {
						// a suspended product is skipped only if no recurring charge is active
						// and the configured day limit has passed; otherwise the customer is not new
						if (isAnyRCActive(iterAP) || !isExistingCustomerDaysLimitPassed(iterAP))
							return "No";
					} else if (APStatusTP.CE.getCode().equals(iterAP.getStatus())) {
						// A ceased product still counts as existing until the configured day limit
						// has passed.
						if (!isExistingCustomerDaysLimitPassed(iterAP)) {
							return "No";
						}
					}
				}
			}
		}
		// Reached when no product marked the customer as existing, including when the product
		// query returned null.
		return "Yes";
	}

	/**
	 * Compares the day difference that getDayDiff gives for now and the service request date
	 * against the configured limit. With a limit of 30, a difference of 10 gives false and a
	 * difference of 30 gives true.
	 */
	protected boolean isExistingCustomerDaysLimitPassed(ApTechImpl iterAP) {
		Date EndDate = iterAP.getServiceRequestDate();
		Date currentDate = ApDatetime.getCurrent();
		int no_of_days = DateTimeImpl.getDayDiff(currentDate, EndDate);
		int config_no_of_days = ConfigItemServices.getIntConfigValueByName("ExistingCustomerDaysLimitForApplyingImmediateTax");
		if (no_of_days < config_no_of_days)
			return false;
		else
			return true;
	}

	/**
	 * Scans every charge of every price plan and returns true at the first recurring charge that
	 * is both in AS state and AC status.
	 */
	private boolean isAnyRCActive(ApTechImpl iterAP) {
		List<ApPricePlan> pricePlans = iterAP.getPricePlans();
		for (ApPricePlan pricePlan : pricePlans) {
			List<ApChargeInfo> allChargeInfos = pricePlan.getChargeInfos();
			for (ApChargeInfo apCharge : allChargeInfos) {
				if (apCharge.getChargeTypeVal() == ChargeCodeTypeTP.Recurring && apCharge.getVersionStateVal() == APStateTP.AS
								&& apCharge.getItemStatusVal() == APStatusTP.AC) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Locates the equipment component under the price plan's main item. It prefers the linked
	 * item's isNewItem and falls back to isNewItemInOA when there is no item; false when no
	 * component is found.
	 */
	public boolean isNewEquipmentComponentAdded(RuleAuxInterface pricePlan) {
		boolean isNewEquipmentAdded = false;
		RuleAuxInterface mainNode = pricePlan.getMainItemVal();
		RuleAuxMethodsInterfaceImpl equipmentComponent = EPCDependentServices.getInstance().getEquipmentComponentFromMainNode(mainNode);
		if (null != equipmentComponent) {
			if (null != equipmentComponent.getItemVal()) {
				isNewEquipmentAdded = equipmentComponent.getItemVal().isNewItem();
			} else {
				isNewEquipmentAdded = equipmentComponent.isNewItemInOA();
			}
		}
		return isNewEquipmentAdded;
	}

	/**
	 * Reads the IMSI attribute from the SIM component under the main item, using its linked item
	 * when present. Returns " " when no SIM component exists.
	 */
	public String getIMSIFromSIM(RuleAuxInterface pricePlan) {
		String skuValue = " ";
		RuleAuxInterface mainNode = pricePlan.getMainItemVal();
		RuleAuxMethodsInterfaceImpl simComponent = EPCDependentServices.getInstance().getSimComponentFromMainNode(mainNode);
		if (null != simComponent) {
			if (null != simComponent.getItemVal()) {
				skuValue = EPCDependentServices.getInstance().getAtr_IMSI((RuleAuxMethodsInterfaceImpl) simComponent.getItemVal());
			} else {
				skuValue = EPCDependentServices.getInstance().getAtr_IMSI(simComponent);
			}
		}
		return skuValue;
	}
}
