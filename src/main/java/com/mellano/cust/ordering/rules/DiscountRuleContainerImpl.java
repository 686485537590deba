/*
 * Supplies the values and checks that discount rules evaluate, reading the products held by the
 * inherited container (getProducts) together with the current IlSession user, sales channel and
 * activity. Many checks resolve product items to AP items through
 * ApControllerImpl.getApItemFromApId and read their order action types, charge infos or expiration
 * dates. Several checks take semicolon-separated catalog ID lists and a "ONE"/"ALL" mode that
 * decides whether a match in one product is enough or every product must match. ruleID must be set
 * through setRuleID before isInOrderAction runs, because the duplicate-rule check compares
 * cross-product price plans against it. isToQualifyProgressiveDiscount also writes a dynamic
 * attribute onto the order.
 */
package com.mellano.cust.ordering.rules;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.apcore.rule_services.rules.RuleAuxMethodsInterfaceAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.ahi.Base;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.customerview.PricePlanView;
import mellano.oms.customerview.ProductAndComponentsView;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.npc.ComponentIfc;
import mellano.oms.npc.ItemIfc;
import mellano.oms.npc.PricePlanIfc;
import mellano.oms.npc.ProductIfc;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcPricePlan;

import com.mellano.ordering.rules.DiscountRuleContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DiscountRuleContainerImpl extends DiscountRuleContainer 
{
	private static Log _log = (Log) LogManagerFactory.get().find(DiscountRuleContainerImpl.class);

	/**
	 * Rule ID of the rule being evaluated; it stays null until setRuleID is called and is read
	 * only by isProductAlreadyHaveSameRuleId.
	 */
	private String ruleID;
	public String getRuleID() {
		return this.ruleID;
	}
	
	public void setRuleID(String ruleID) {
		this.ruleID = ruleID;
	}

	/**
	 * Only the first product's customer is consulted; the result is null when there are no
	 * products or that product has no MlCustomer.
	 */
	public String getCustomerType() {
		_log.debug("Started getCustomerType Method");
		String customerType = null;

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
	
	
	/**
	 * Returns the sales channel code of the current session.
	 * 
	 * @return String
	 */
	public String getSalesChannelCPD() {
		_log.debug("Into the method getSalesChannelCPD");
		String salesChannel = null;

		salesChannel = IlSession.getSession().getSalesChannel();

		_log.debug("salesChannel is" + salesChannel);
		return salesChannel;
	}

	/**
	 * Returns the first role of the current session user.
	 * 
	 * @return String
	 */
	public String getUserRoleCPD() {
		_log.debug("Start of getUserRoleCPD Method");
		// Starts as an empty string so a user without roles yields "" rather than null; only the
		// first listed role is returned.
		String userRole = "";
		HrmUserImpl user =(HrmUserImpl) IlSession.getSession().getUser();
		List<String> eligibleUserRoles = user.getmUserRolesVal();
		if (Utils.isNotEmpty(eligibleUserRoles))
		{	userRole = eligibleUserRoles.get(0);
		}
       _log.debug("End of getUserRoleCPD Method with value" + user);
		return userRole;
	}

//siteID CPD populated
	public String getUserSiteIDCPD() {
		_log.error("Start of getUserSiteIDCPD Method");
		String siteId = ((HrmUserImpl) IlSession.getSession().getUser()).getSiteId();
	    _log.error("End of getUserSiteIDCPD Method with value" + siteId);
		return siteId;
	}
	
	/**
	 * Builds a semicolon-terminated list of distinct order action type codes over all products,
	 * for example products with codes PR and CH give "PR;CH;". The duplicate test is a substring
	 * search on the text built so far, and "RE" is appended without a trailing semicolon when a
	 * replace-equipment flow is found.
	 */
	public String getOrderActionSubTpCPD() {
		StringBuilder orderActionType = new StringBuilder();
		_log.info("==> Started ProductsByIDImpl => getOrderActionSubTpCPD <==");
		boolean isReplaceOffer = false;
		for (ProductIfc product : getProducts()) {
			// Views are used only when they belong to the current order, and they are resolved to
			// their AP item first; NPC main nodes and AP items below are used directly.
			if (product instanceof ProductAndComponentsView && ((ProductAndComponentsView) product).isInCurrentOrder()) {
				ApTechAffiliate apItem = (ApTechAffiliate) ApControllerImpl
						.getApItemFromApId(((ProductAndComponentsView) product).getProduct().getApID());
				// A replace-offer item does not add its own code; the ReplaceOfferParent code is
				// added once instead at the end of the loop body.
				isReplaceOffer = apItem.isReplaceOfferOrderAction();
				if (!isReplaceOffer && !orderActionType.toString().contains(apItem.getCurrentOAType().getCode())) {
					orderActionType.append(apItem.getCurrentOAType().getCode()).append(";");
				}
				if (isReplaceEquipmentFlow(apItem.getCurrentOAType().getCode(), apItem) && !orderActionType.toString().contains("RE")) {
					orderActionType.append("RE");
				}
			}
			if (product instanceof NPCMainNodeAffiliate) {
				NPCMainNodeAffiliate apItem = (NPCMainNodeAffiliate) product;
				isReplaceOffer = apItem.isReplaceOfferOrderAction();
				if (!isReplaceOffer && !orderActionType.toString().contains(apItem.getCurrentOAType().getCode())) {
					orderActionType.append(apItem.getCurrentOAType().getCode()).append(";");
				}
				if (isReplaceEquipmentFlow(apItem.getCurrentOAType().getCode(), apItem) && !orderActionType.toString().contains("RE")) {
					orderActionType.append("RE");
				}
			}
			if (product instanceof ApTechAffiliate) {
				ApTechAffiliate apItem = (ApTechAffiliate) product;
				isReplaceOffer = apItem.isReplaceOfferOrderAction();
				if (!isReplaceOffer && !orderActionType.toString().contains(apItem.getCurrentOAType().getCode())) {
					orderActionType.append(apItem.getCurrentOAType().getCode()).append(";");
				}
				if (isReplaceEquipmentFlow(apItem.getCurrentOAType().getCode(), apItem) && !orderActionType.toString().contains("RE")) {
					orderActionType.append("RE");
				}
			}
			if (isReplaceOffer && !orderActionType.toString().contains(ActionTypeTP.ReplaceOfferParent.getCode())) {
				orderActionType.append(ActionTypeTP.ReplaceOfferParent.getCode()).append(";");
			}
		}
		_log.info("==> Ended ProductsByIDImpl => getOrderActionSubTpCPD <== orderActionSubTyp => " + orderActionType);
		return orderActionType.toString();
	}
	
	/**
	 * Returns false for PR and PI order actions. Otherwise, for each service type in the
	 * semicolon-separated config value, it looks for a new child of that service type whose parent
	 * has a ceased sub-association of the same service type, i.e. equipment ceased and re-added in
	 * the same order. Example: config "A;B", new B child under a parent with ceased B gives true.
	 */
	public boolean isReplaceEquipmentFlow(String oaType, RuleAuxMethodsInterfaceAffiliate node) {
		if (!ActionTypeTPImpl.PR.getCode().equals(oaType) && !ActionTypeTPImpl.PI.getCode().equals(oaType)) {
			String serviceTypeForEqp = ConfigItemServicesAffiliate
					.getConfigValueByName("EquipmentServiceTypeForReplace");
			for (String serviceType : serviceTypeForEqp.split(";")) {
				RuleAuxMethodsInterfaceAffiliate componentNode = (RuleAuxMethodsInterfaceAffiliate) node.getChildByServiceType(serviceType);
				if (null != componentNode && componentNode.isNewItem()) {
					RuleAuxMethodsInterfaceAffiliate parentComp = (RuleAuxMethodsInterfaceAffiliate) componentNode.getParentVal();
					if (Utils.isNotEmpty(parentComp.getCeasedSubAssociatoinsForRules())) {
						List<RuleAuxMethodsInterface> ceasedComp = parentComp.getCeasedSubAssociatoinsForRules();
						for (RuleAuxMethodsInterface comp : ceasedComp) {
							if (comp.getItemVal().getServiceTypeVal().getCode().equals(serviceType))
								return true;
						}
					}
				}
			}
			return false;
		} else
			return false;
	}
	
	/**
	 * Sums recurring charge totals over all products except ProductAndComponentsView instances.
	 * Mode "1" totals only the matching child components, mode "2" totals the whole product, and
	 * any other mode leaves the sum at zero.
	 */
	public Double getTotalProductRCCPD(String mode){
		_log.debug("Started getTotalProductRCCPD Method");	
		Double totalProductRCCPD = Consts.ZERO_DOUBLE;
		for(ProductIfc p: getProducts()){
			if(p instanceof ProductAndComponentsView) continue;
			if(mode.equals("1")){
				for(ItemIfc item : p.getAllChildren()){
					if(item instanceof ComponentIfc && item.getCatalogID().equals("199893")){ //CatID 199893 for Base Plan Component
						ComponentIfc basePlanComponent = (ComponentIfc) item;
						// The variable's declared type selects the getTotalRC(ComponentIfc)
						// overload, which reads only the component's direct children.
						totalProductRCCPD += getTotalRC(basePlanComponent);
						_log.debug("Ended getTotalProductRCCPD Method with value with Mode 1" + totalProductRCCPD);
					}
				}
			}
			else if(mode.equals("2")){
				// Declaring the variable as ProductIfc selects the getTotalRC(ProductIfc)
				// overload, which walks all descendants and skips cross-product plans.
				ProductIfc basePlanComponent = p;
				totalProductRCCPD += getTotalRC (basePlanComponent);
				_log.debug("Ended getTotalProductRCCPD Method with value with Mode 2" + totalProductRCCPD);
		}
		
		}
		return totalProductRCCPD;	
	}
	/**
	 * Splits the recurring charges of the component's direct price plans into negative amounts
	 * (discounts) and non-negative ones. The net is returned only when some discount exists;
	 * otherwise the result is zero. Example: charges 50, 20 and -10 give 70 + (-10) = 60, while 50
	 * and 20 alone give 0.
	 */
	protected Double getTotalRC(ComponentIfc basePlanComponent)
	{
		Double totalRCCPDDiscount = Consts.ZERO_DOUBLE;
		Double totalRCCPD = Consts.ZERO_DOUBLE;
		Double baseRCCPDAfterDiscount = Consts.ZERO_DOUBLE;
		for(ItemIfc pp : basePlanComponent.getItemChildren())
		{
			if(pp.isPricePlan()){
				ApPricePlanImpl apPricePlan = null;

				apPricePlan = (ApPricePlanImpl) ApControllerImpl.getApItemFromApId(pp.getAPId());
				List<ApChargeInfoImpl> chargeList = apPricePlan.getChargeInfos();
				for (ApChargeInfoImpl chargeInfo : chargeList) {
					
					// Null entries and non-recurring charges, such as one-time charges, are
					// ignored.
					if ((null != chargeInfo)&&(chargeInfo.getchargeType().equals(ChargeCodeTypeTP.Recurring))) {
								Double actualChargeAmt = chargeInfo.getactualPrice();
								_log.debug("ActualChargeAmt from ProductsByIDImpl ==>" + actualChargeAmt);
								if (actualChargeAmt < 0.0) {
									totalRCCPDDiscount = totalRCCPDDiscount + actualChargeAmt;
								}
								 else if (actualChargeAmt >= 0.0){
									totalRCCPD = totalRCCPD + actualChargeAmt;
								}
							}
						}
			}
			}
		// Without any negative charge the zero initial value is returned, not the gross total.
		if (totalRCCPDDiscount < 0.0) {
			baseRCCPDAfterDiscount = totalRCCPD + totalRCCPDDiscount;
		}
		
		return baseRCCPDAfterDiscount;
	}

	
	/**
	 * Works like the component overload but covers every descendant of the product and leaves out
	 * price plans that carry a cross-product rule ID, so plans created by cross-product discounts
	 * do not feed into their own base.
	 */
	protected Double getTotalRC(ProductIfc basePlanComponent)
	{
		Double totalRCCPDDiscount = Consts.ZERO_DOUBLE;
		Double totalRCCPD = Consts.ZERO_DOUBLE;
		Double baseRCCPDAfterDiscount = Consts.ZERO_DOUBLE;
		for(ItemIfc pp : basePlanComponent.getAllChildren())
			{
			if(pp.isPricePlan()){
				ApPricePlanImpl apPricePlan = null;

				apPricePlan = (ApPricePlanImpl) ApControllerImpl.getApItemFromApId(pp.getAPId());
				if(apPricePlan.getCrossProductRuleID() == null){
					List<ApChargeInfoImpl> chargeList = apPricePlan.getChargeInfos();
					for (ApChargeInfoImpl chargeInfo : chargeList) {
						
						if ((null != chargeInfo)&&(chargeInfo.getchargeType().equals(ChargeCodeTypeTP.Recurring))) {
									Double actualChargeAmt = chargeInfo.getactualPrice();
									_log.debug("ActualChargeAmt from ProductsByIDImpl ==>" + actualChargeAmt);
									if (actualChargeAmt < 0.0) {
										totalRCCPDDiscount = totalRCCPDDiscount + actualChargeAmt;
									}
									 else if (actualChargeAmt >= 0.0){
										totalRCCPD = totalRCCPD + actualChargeAmt;
									}
								}
							}
			}	}}
		if (totalRCCPDDiscount < 0.0) {
			baseRCCPDAfterDiscount = totalRCCPD + totalRCCPDDiscount;
		}
		
		return baseRCCPDAfterDiscount;
	}
	
	
	/**
	 * Narrows the parent's lookup result to ProductsByIDImpl; a different runtime type raises
	 * ClassCastException.
	 */
	public ProductsByIDImpl getProductsByIDImpl(String cid) {
		return (ProductsByIDImpl)super.getProductsByID(cid);
	}

	/**
	 * 
	 * @param discCompCIDs
	 * @param ppIDs
	 * @return For the given Component CIDs and Price Plan IDs, false if a
	 *         matching active Price Plan has already reached its requested
	 *         expiration date, true otherwise
	 */
	public boolean isToQualifyDiscount(String discCompCIDs, String ppIDs) {
		// Both parameters are semicolon-separated lists, for example "C1;C2" and "P1".
		List<String> discCompCIDList = Utils.splitString(discCompCIDs, ";");
		List<String> ppIDList = Utils.splitString(ppIDs, ";");

		// Expiration dates are compared with this instant; a date equal to now counts as reached.
		Date date = new Date(DateTime.getCurrentTime());

		for (ProductIfc p : getProducts()) {
			for (ItemIfc item : p.getAllChildren()) {
				// A descendant whose catalog ID is in the list is assumed to be a component; the
				// cast fails otherwise.
				if (discCompCIDList.contains(item.getCatalogID())) {
					ComponentIfc cmp = (ComponentIfc)item;
					for(ItemIfc pp : cmp.getItemChildren()) {
						// Only active price plans with a listed catalog ID are checked.
						if(pp.isPricePlan() && ppIDList.contains(pp.getCatalogID()) && pp.getItemStatus().equals(APStatusTP.AC)) {
							ApPricePlanImpl pricePlan = null;
							// This null test must come before the comparison on the next
							// condition, which would otherwise dereference a missing expiration
							// date; a plan without one never blocks qualification.
							if(pp instanceof NPCPricePlanNodeImpl && ((NPCPricePlanNodeImpl)pp).getRequestedExpirationDateVal()==null) {
								continue;
							}
							if(pp instanceof NPCPricePlanNodeImpl && ((NPCPricePlanNodeImpl)pp).getRequestedExpirationDateVal().compareTo(date) <=0){
								return false;
							}
							// For a PricePlanView, the expiration date is read from its assigned price
							// plan; one not yet reached lets the next plan be checked.
							if (pp instanceof PricePlanView) 
							{
								pricePlan = (ApPricePlanImpl) ApControllerImpl.getApItemFromApId(pp.getAPId());								
								if(!(pricePlan.getRequestedExpirationDateVal() == null)) {
									if(pricePlan.getRequestedExpirationDateVal().compareTo(date)<=0) {
										return false;
									} else {
										continue;
									}
								}						
							}
						}
					}
				}
			}
		}
		return true;
	}
	
	 /**
	  * Checks whether the billing offer (or, when none is given, an active cross product
	  * discount price plan) exists under the discount components of one or all products.
	  * 
	  * @param discCompCIDs -- use as direct string, list conversion takes place here only
	  */
	 public boolean checkBOExist(String billingOfferID, boolean promotionalInd, String discCompCIDs, String oneOrAll) {

		 // Null or empty discount components or mode give false before any product is examined.
		 if (Utils.isNullOrEmpty(discCompCIDs)) {
			_log.debug("Discount Components are passed as null or empty. Returning False");
			 return false;
		 }

		 if (Utils.isNullOrEmpty(oneOrAll)) {
			_log.debug("One or All field parameter is passed as null or empty. Returning False");
			 return false;
		 }
			
		 List<String> discCompCIDList = Utils.splitString(discCompCIDs, ";");
		 boolean status = false;
	
		 // With a billing offer ID, the plan must have that catalog ID, sit under a listed
		 // component and have a catalog promote flag equal to promotionalInd.
		 if (Utils.isNotEmpty(billingOfferID)) {
			 for (ProductIfc p : getProducts()) {
				 // status is reset per product, so under "ALL" each product needs its own match
				 // and the loop stops with false at the first product without one. Example: two
				 // products, only the first matching, gives false. With neither "ONE" nor "ALL",
				 // the result reflects the last product only.
				 status = false;
				 for (ItemIfc item : p.getAllChildren()) {
					 if (billingOfferID.equals(item.getCatalogID()) && (item.isPricePlan())) {
						 if (discCompCIDList.contains(item.getParentItem()
								.getCatalogID())) {
							 PcPricePlan pp = (PcPricePlan) PcCatalogItem
									 .getCatalogItemByKey(billingOfferID);
							 if (promotionalInd == pp.getisPromote()) {
								 if (oneOrAll.equals("ONE")) {
									 return true;
								 } else {
									 status = true;
								 }
							 }
						 }
					 }
				 }
				 if (!status && oneOrAll.equals("ALL")) {
			         return status;
				 }
			 }
		 } else {
			 // Without a billing offer ID, any active cross-product discount plan under a listed
			 // component counts.
			 for (ProductIfc p : getProducts()) {
				 status = false;
				 for (ItemIfc item : p.getAllChildren()) {
					 if (discCompCIDList.contains(item.getCatalogID())) {
						 ComponentIfc cmp = (ComponentIfc)item;
						 for(ItemIfc child : cmp.getItemChildren()) {
							 if(child.isPricePlan() && child.getItemStatus().equals(APStatusTP.AC) && ((PricePlanIfc)child).isCrossProductDiscount()) {
								 // When promotionalInd is false the promote flag is not checked at
								 // all.
								 if (!promotionalInd) {
									 if (oneOrAll.equals("ONE")) {
										 return true;
									 } else {
										 status = true;
									 }
								 } else {
									 PcPricePlan pp = (PcPricePlan) PcCatalogItem
											 .getCatalogItemByKey(child.getCatalogID());
									 if (pp.getisPromote()) {
										 if (oneOrAll.equals("ONE")) {
											 return true;
										 } else {
											 status = true;
										 }
									 } else {
										 // When promotionalInd is true, one non-promotional
										 // cross-product plan makes the whole check false, even if
										 // other products would match.
										 return false;
									 }
								 }
							 }
						 }
					 }
				 }
				 if (!status && oneOrAll.equals("ALL")) {
			         return status;
				 }
			 }
		 }
		 // With no products the initial false is returned.
		 return status;
	 }

	/**
	 * True only when every product contains an item with the catalog ID; the first product lacking
	 * it ends the loop with false, and an empty product list also gives false.
	 */
	public boolean isComponentExistOnAllProducts(String cid){
		
		boolean isPresentOnProduct = false;
		for (ProductIfc p : getProducts()) {
			isPresentOnProduct = false;
			for (ItemIfc item : p.getAllProductItems()) {
				if(item.getCatalogID().equals(cid)){
					isPresentOnProduct = true;
					break;
				}
			}
			if(!isPresentOnProduct){
				return isPresentOnProduct;
			}
		}
		return isPresentOnProduct;
	}
	
	/**
	 * Every product needs a component with the catalog ID whose attribute equals attrValue;
	 * because attrValue.equals(val) is used, a missing (null) attribute never matches. An empty
	 * product list gives false.
	 */
	public boolean isAttributeValueMatchingOnAllProducts(String cid,String attrName, String attrValue) {
		
		boolean isMatchingOnAllProduct = false;
		for (ProductIfc p : getProducts()) {
			isMatchingOnAllProduct = false;
			for (ItemIfc item : p.getAllProductItems()) {
				if (item.getCatalogID().equals(cid) && item.isComponent()) {
					ComponentIfc cmp = (ComponentIfc) item;
					String val = cmp.getAttribute(attrName);
						if (attrValue.equals(val)) {
							isMatchingOnAllProduct = true;
							break;
						}
					}
			}
			if (!isMatchingOnAllProduct) {
				return isMatchingOnAllProduct;
			}
		}
		return isMatchingOnAllProduct;
	}

	/** Value Pack : Consistent pricing for Progressive Discount
	 * offerInstanceCountString. */
	@Override
	public boolean isToQualifyProgressiveDiscount (String offerInstanceCount) {
		// Integer.parseInt throws NumberFormatException for a non-numeric count; qualification
		// needs the count to equal the number of products.
		int offerInstanceInt = Integer.parseInt (offerInstanceCount);
		if (offerInstanceInt == getProducts ().size ()) {
			List<String> mainItemApIdList = new ArrayList<String> ();
			for (ProductIfc prodIfc : getProducts ()) {
				String mainItemApId = prodIfc.getMainItem ().getAPId ();
				if (!mainItemApIdList.contains (mainItemApId)
						) {
					mainItemApIdList.add (mainItemApId);
				}
			
		}
			
			// Sorting fixes the numbering, so distinct main item AP IDs "B" and "A" become
			// "A:1;B:2" whatever the product order.
			Collections.sort (mainItemApIdList); // Just to later on make sende
													// of reading in the uitilty
			StringBuilder sb = new StringBuilder ();
			OmOrderActionImpl orderAction = null;
			String apId = null;
			for (int i = 0; i < mainItemApIdList.size (); i++) {
				if (sb.length () > 0) {
					sb.append (";");
				}
				apId = mainItemApIdList.get (i);
				sb.append (apId).append (":").append (i + 1);
				// Each iteration writes the string built so far, so the final iteration's call
				// carries the full list; a missing order action is only logged and the method
				// still returns true.
				orderAction = (OmOrderActionImpl)ApControllerImpl.getApItemFromApId (apId).getOrderAction ();
				if (null == orderAction) {
					_log.error (
							"DiscountRuleContainerImpl:isToQualifyProgressiveDiscount :: Unable to retrieve Order Action for AP_ID : "
									+ apId);
				} else {
					((OmOrderImpl)orderAction.getorder ()).addDynAtrToContainer (OmDYNAtrNameAffiliateTP.CPD_MAIN_AP_ID_AND_OFFER_INST,
							sb.toString ());
				}
				
			}
			return true;
		}
		return false;
	}

	/**
	 * one - One product from Basket, all - All product from Basket
	 */
	public boolean isActivationOrUpgradationOrder(String oaType, String oneOrAll) {
		boolean status = false;
		OmOrderImpl omOrder = null;
		boolean oneNotAll = false;
		boolean allNotOne = false;
		String orderID = null;
		if(!(IlSession.getSession().getActivityVal() instanceof Base)) {
			for(ProductIfc p : getProducts()) {
				if(p instanceof NPCMainNodeAffiliate) {
					orderID = p.getOrderID();
					break;
				}
			}
		} else {
			orderID = ((Base)IlSession.getSession().getActivityVal()).getOrderIdVal();
		}
		
		for(ProductIfc p : getProducts()) {
			if(!p.getOrderID().equals(orderID)) {
				oneNotAll = true;
				allNotOne = false;
				break;
			} else {
				oneNotAll = false;
				allNotOne = true;
			}
		}
		// A mode whose order condition fails returns false here; a value other than "ONE" or "ALL"
		// passes this test and falls into the final else of the next loop, which also yields
		// false.
		if(( "ONE".equals(oneOrAll) && oneNotAll == false) || ("ALL".equals(oneOrAll) && allNotOne == false)) {
			return status;
		}
		
		for(ProductIfc p : getProducts()) {
			if( allNotOne == true && "ALL".equals(oneOrAll)) {
				// The test is a substring search, so oaType "PR;CH" accepts products with code PR
				// or CH; under "ALL" one product outside it makes the result false.
				if(oaType.contains(p.getOaType().getCode())) {
					status = true;
				} else {
					status = false;
					break;
				}
			} else if(oneNotAll == true && "ONE".equals(oneOrAll)) {
				// Under "ONE" only the first qualifying product is needed: one in the reference
				// order when the activity is a Base, otherwise an NPC main node.
				if(IlSession.getSession().getActivityVal() instanceof Base) {
					if(p.getOrderID().equals(orderID) && oaType.contains(p.getOaType().getCode())) {
						status = true;
					} else {
						continue;
					}
				} else {
					if(p instanceof NPCMainNodeAffiliate && oaType.contains(p.getOaType().getCode())) {
						status = true;
					} else {
						continue;
					}
				}
				break;
			} else {
				status = false;
				break;
			}
		}

		return status;
	}

	 public boolean isInOrderAction(String oaType) {
		 boolean isOAMatched = false;
		 // A match needs the session activity to be a Base whose order action type code equals
		 // oaType.
		 if(IlSession.getSession().getActivityVal() instanceof Base && ((OmOrderActionImpl)((Base)IlSession.getSession().getActivityVal())
				 .getOrderAction()).getOrderTypeNameVal().getCode().equals(oaType))
		 {
			 isOAMatched = true;
		 }
		 /**
		 * Outside a CE order action the match is returned as is; otherwise the rule is not
		 * applied again when a product already has a price plan with the same rule ID.
		 */
		if (IlSession.getSession().getActivityVal() instanceof Base && !(((OmOrderActionImpl) ((Base) IlSession.getSession().getActivityVal()).getOrderAction()).getOrderTypeNameVal().getCode().equals(ActionTypeTPImpl.CE.getCode()))) {
			return isOAMatched;
		}
		// When the activity is not a Base, isOAMatched is false and the short-circuit skips the
		// duplicate-rule scan.
		return isOAMatched && !isProductAlreadyHaveSameRuleId();
	 
	 }
	 
	 /**
	  * Scans only ProductAndComponentsView products for a non-ceased cross-product price plan
	  * whose rule ID equals ruleID; if ruleID is null the equals test never matches.
	  */
	 private boolean isProductAlreadyHaveSameRuleId() {
		for (ProductIfc product : getProducts()) {
			if (product instanceof ProductAndComponentsView) {
				for (ItemIfc item : product.getAllProductItems()) {
					if (item.isPricePlan() && !item.getItemStatus().equals(APStatusTP.CE) && ((PricePlanIfc) item).isCrossProductDiscount()) {
						if (((PricePlanIfc) item).getCrossProductRuleID().equals(ruleID)) {
							return true;
						}
					}
				}
			}

		}
		return false;
	}

	
	
}
