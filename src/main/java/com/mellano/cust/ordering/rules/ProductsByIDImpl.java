/*
 * Supplies values for pricing and ordering rules from the first product in getProducts() and from
 * the current session. The customer type and the order action code come from that product's
 * customer and item. The sales channel, user role and site ID come from IlSession.
 * getTotalProductRCCPD picks a plan component by mode and hands it to getTotalRC, which adds up
 * the recurring charges of the component's active price plans.
 */
package com.mellano.cust.ordering.rules;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.npc.ProductIfc;
import mellano.oms.osmediation.MlCustomer;

import com.mellano.ordering.rules.ProductsByID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductsByIDImpl extends ProductsByID {

	private static Log _log = LogManagerFactory.get().find(ProductsByIDImpl.class);

	@Override
	public String getCustomerType() {
		_log.debug("Started getCustomerType Method");
		String customerType = null;
		// Only the first product is read; with no products the method returns null.
		if (Utils.isNotEmpty(getProducts())) {
			ProductIfc currentProduct = (ProductIfc) getProducts().get(0);
			MlCustomer customer = currentProduct.getMlCustomer();
			if (customer != null) {
				customerType = customer.getCustomerAccountTypeVal();
			}
		}
		_log.debug("Ended getCustomerType Method with value" + customerType);
		return customerType;
	}

	@Override
	public String getSalesChannelCPD() {
		_log.debug("Into the method getSalesChannelCPD");
		String salesChannel = null;
		salesChannel = IlSession.getSession().getSalesChannel();
		_log.debug("salesChannel is" + salesChannel);
		return salesChannel;
	}


	@Override
	public String getUserRoleCPD() {
		_log.debug("Start of getUserRoleCPD Method");
		String userRole = "";
		// The cast needs the session user to be an HrmUserImpl, otherwise a ClassCastException is
		// thrown.
		HrmUserImpl user = (HrmUserImpl) IlSession.getSession().getUser();
		List<String> eligibleUserRoles = user.getmUserRolesVal();
		// The first listed role is used; with no roles the result is an empty string, not null.
		if (Utils.isNotEmpty(eligibleUserRoles)) {
			userRole = eligibleUserRoles.get(0);
		}

		_log.debug("End of getUserRoleCPD Method with value" + user);
		return userRole;
	}

	@Override
	public String getUserSiteIDCPD() {
		_log.error("Start of getUserSiteIDCPD Method");
		String siteId = ((HrmUserImpl) IlSession.getSession().getUser()).getSiteId();
		_log.error("End of getUserSiteIDCPD Method with value" + siteId);
		return siteId;
	}


	@Override
	public String getOrderActionSubTpCPD() {
		String orderActionType = null;

		_log.info("==> Started ProductsByIDImpl => getOrderActionSubTpCPD <==");

		if (Utils.isNotEmpty(getProducts())) {
			ProductIfc currentProduct = (ProductIfc) getProducts().get(0);
			ApItem apItem = currentProduct.getApItem();
			// The action code is read from the latest version of the item, and only when the
			// current item is not already that version. In every other case the result stays null.
			if (!apItem.isLastVersion() && apItem.getLastVersion() != null) {
				apItem = apItem.getLastVersion().getItemVal();

				if (apItem.getCurrentOAType().getCode() == ActionTypeTP.ReplaceOfferParent.getCode()) {
					orderActionType = apItem.getCurrentOAType().getCode();
				}
				if (apItem.getCurrentOAType().getCode() == "RE") {
					orderActionType = apItem.getCurrentOAType().getCode();					
				}
			}
		}
		
		_log.info("==> Ended ProductsByIDImpl => getOrderActionSubTpCPD <== orderActionSubTyp => " + orderActionType);

		return orderActionType;
	}

	/**
	 * Mode "1" totals a named child of the main item, and mode "2" totals the main item itself.
	 * Any other mode, or no products, returns Consts.ZERO_DOUBLE.
	 */
	public Double getTotalProductRCCPD(String mode) {
		_log.debug("Started getTotalProductRCCPD Method");
		ApItem apItem = null;
		RuleAuxMethodsInterfaceImpl basePlanComponent = null;
		Double totalProductRCCPD = Consts.ZERO_DOUBLE;

		if (Utils.isNotEmpty(getProducts())) {

			ProductIfc currentProduct = (ProductIfc) getProducts().get(0);
			apItem = currentProduct.getApItem();
		}

		if ("1".equals(mode)  && null != apItem) {
			// base plan component looked up under the main item by its catalog ID
			basePlanComponent = (RuleAuxMethodsInterfaceImpl) apItem.getMainItem().getChildByName("199893");
			// If the named child is absent, getTotalRC receives null, finds no price plans and
			// returns zero.
			totalProductRCCPD = getTotalRC(basePlanComponent);
			_log.debug("Ended getTotalProductRCCPD Method with value with Mode 1" + totalProductRCCPD);

		}

		if ("2".equals(mode) && null != apItem) {
			basePlanComponent = (RuleAuxMethodsInterfaceImpl) apItem.getMainItem();
			totalProductRCCPD = getTotalRC(basePlanComponent);

			_log.debug("Ended getTotalProductRCCPD Method with value with Mode 2" + totalProductRCCPD);

		}

		return totalProductRCCPD;
	}

	/**
	 * Only price plans with status APStatusTP.AC are read. Within them, null charge entries are
	 * skipped, and so is any charge whose type is not Recurring.
	 */
	protected Double getTotalRC(RuleAuxMethodsInterfaceImpl basePlanComponent) {
		Double totalRCCPDDiscount = Consts.ZERO_DOUBLE;
		Double totalRCCPD = Consts.ZERO_DOUBLE;
		Double baseRCCPDAfterDiscount = Consts.ZERO_DOUBLE;
		Double actualChargeAmt;
		List<ApPricePlanImpl> ppList = new ArrayList<ApPricePlanImpl>();

		if (null != basePlanComponent) {
			ppList = basePlanComponent.getAllPricePlans(APStatusTP.AC);
		}
		for (Iterator it = ppList.iterator(); it.hasNext();) {
			ApPricePlanImpl apPricePlan = (ApPricePlanImpl) it.next();

				List<ApChargeInfoImpl> chargeList =  apPricePlan.getChargeInfos();

				for(ApChargeInfoImpl chargeInfo  : chargeList) {
						if( null != chargeInfo &&  chargeInfo.getType().equals(ChargeCodeTypeTP.Recurring.toString())) {
							actualChargeAmt = chargeInfo.getactualPrice();
							_log.debug("ActualChargeAmt from ProductsByIDImpl ==>"+actualChargeAmt);
							// Negative amounts collect as discount and the others as charges. For
							// example, 50, 20 and -10 give a charge total of 70 and a discount of
							// -10.
							if(actualChargeAmt < 0.0) {
								totalRCCPDDiscount = totalRCCPDDiscount + actualChargeAmt;

							}
							else if(actualChargeAmt >= 0.0) {
								totalRCCPD = totalRCCPD + actualChargeAmt;

							}
						}
				}
		}
		// The net is produced only when some discount exists, so 70 with -10 yields 60. Charges of
		// 50 and 20 with no negative amount leave the result at zero.
		if(totalRCCPDDiscount < 0.0) {
			baseRCCPDAfterDiscount =  totalRCCPD + totalRCCPDDiscount;
		}
		return baseRCCPDAfterDiscount;
	}

}
