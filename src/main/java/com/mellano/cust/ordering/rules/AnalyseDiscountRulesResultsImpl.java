package com.mellano.cust.ordering.rules;

import mellano.oms.infra.DateTime;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.PricePlanIfc;
import mellano.oms.npc.ProductIfc;

import com.mellano.ordering.rules.AnalyseDiscountRulesResults;
import com.mellano.ordering.rules.CrossDiscountRulesItemIfc;
import com.mellano.ordering.rules.DiscountRule;
import com.mellano.ordering.rules.DiscountRulesRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This hook class overrides {@link AnalyseDiscountRulesResults} class
 *  for handle discounts to remove only if the priority is the same as the add rule priority
 */
public class AnalyseDiscountRulesResultsImpl extends AnalyseDiscountRulesResults {

	@Override
	protected void handleDiscountsToRemove(Map<ProductIfc, Set<String>> discoutnsToKeepOnProduct) {
		Date today = DateTime.getDate();
		// For each product, its active price plans are matched against the catalog IDs pending
		// addition and those to keep.
		for (ProductIfc productIfc : products) {
			CrossDiscountRulesItemIfc prod = (CrossDiscountRulesItemIfc)productIfc;
			List<PricePlanIfc> allPPs = prod.getAllPricePlans(APStatusTP.AC);
			Map cidsToAdd = discountsToAddForProduct.get(productIfc);
			Set cidsToKeep = discoutnsToKeepOnProduct.get(productIfc);
			Set cidsToRemove = new HashSet();
			Set ppsToRemove = new HashSet();
			List expiredRules = new ArrayList();

			for (PricePlanIfc pricePlanIfc : allPPs) {
				String cid = pricePlanIfc.getCatalogID();
				boolean keep = false;
				// A null keep set means no plan on this product is kept by that rule.
				if (cidsToKeep != null && cidsToKeep.contains(cid)) {
					keep=true;
				}
				//in case the add rule priority is different then the price plan priority 
				//then if keep is true it will be evaluated before calling isCrossProductDiscount
				
				if (cidsToAdd!=null && cidsToAdd.containsKey(cid)
						&& null!=cidsToAdd.get(cid)
					){
					//if the priorities rules evaluate returns different rules the the pp rule stay in pp 
					if (!((String)cidsToAdd.get(cid)).equals(pricePlanIfc.getCrossProductRuleID())){
						String ruleID = pricePlanIfc.getCrossProductRuleID();
						DiscountRule discountRule = DiscountRulesRepository.getInstance().getDiscountRuleByID(ruleID);
						if (discountRule != null){
							if ((discountRule.getStartDate().after(today)) || 
									(discountRule.getEndDate() != null && discountRule.getEndDate().before(today))) {
								expiredRules.add(discountRule);
							}
						}
					}
					// A plan already carrying the catalog ID of the pending add satisfies it, whatever
					// its rule. The add entry is dropped, and the plan is neither re-added nor removed.
					cidsToAdd.remove(cid);
				} else if ( ! keep && pricePlanIfc.isCrossProductDiscount()) { 
					// all the cross product discount with the same ID will be removed together
					// if one of discounts should be removed
					ppsToRemove.add(pricePlanIfc);
					// Removal is tracked by catalog ID, so every cross-product discount plan
					// sharing that ID goes together.
					cidsToRemove.add(cid);
				}
			}
			
			// The expired rules found here are passed along with the plans marked for removal.
			expiredRules = retriveExpiredRules(today, ppsToRemove, expiredRules);
			
			if (!expiredRules.isEmpty()){
				String addressID = productIfc.getInstallationAddressID();
				checkPriorityForExpiredRules(expiredRules, addressID, cidsToAdd);
			}
			
			if (!expiredRules.isEmpty()){
				executeExpiredRulesForSpesficProduct(productIfc, cidsToRemove, expiredRules);
			}

			if (cidsToRemove != null && !cidsToRemove.isEmpty()) {
				// Only products with at least one catalog ID to remove get an entry.
				discountsToRemoveForProduct.put(productIfc,cidsToRemove);
			}
		}
	}
}
