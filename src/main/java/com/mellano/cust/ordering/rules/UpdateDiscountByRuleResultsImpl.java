package com.mellano.cust.ordering.rules;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.PricePlanIfc;
import mellano.oms.pc.Relation;

import com.mellano.ordering.rules.ControlledByDiscountRule;
import com.mellano.ordering.rules.CrossDiscountRulesItemIfc;
import com.mellano.ordering.rules.UpdateDiscountByRuleResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This class contains a method to override the OOB method from UpdateDiscountByRuleResults. 
 */
public class UpdateDiscountByRuleResultsImpl extends UpdateDiscountByRuleResults {

  /**
   * This method overrides the OOB addPricePlans() from UpdateDiscountByRuleResults.
   * The rule ID is stored in "crossProductRuleID" of the price plan.
   */
	@Override
	protected ErrorCode addPricePlans(CrossDiscountRulesItemIfc item, Map<String, String> itemsToAdd) {
		// itemsToAdd maps a child catalog ID to the rule ID that should own the new price plan.
		if(itemsToAdd==null || itemsToAdd.isEmpty()){
			return ErrorCode.successCN;
		}

		List catalogTypes = new ArrayList();
		catalogTypes.add( CatalogItemTypeTP.PP );

		Relation rootRelation = productToUpdate.getRootRelationVal();
		Relation preRelation = item.getPreviousRelationVal();
		// These are the price-plan relations that lie between this item's previous relation and
		// the product's root relation.
		List<Relation> relations  = NPCNode.getRelevantRelations(null,
				catalogTypes,
				preRelation,
				rootRelation);

		List assocTypes = new ArrayList();
		assocTypes.add(AssociationTypeTP.CN);
		List iItemTypes = new ArrayList();
		iItemTypes.add(CatalogItemTypeTP.CO);
		iItemTypes.add(CatalogItemTypeTP.PP);
		List<CrossDiscountRulesItemIfc> subordinates = item.getSubordinates(assocTypes, Collections.EMPTY_LIST, iItemTypes, null, null);

		for (Relation relation : relations) {
			String cid = relation.getchildId();
			// Removing the entry consumes it. Each catalog ID is then handled once, and the
			// recursive calls below only see IDs still unmatched at this level.
			String ruleId = itemsToAdd.remove(cid);
			if (ruleId ==null) {
				continue;
			}
			boolean hasCeased = false;
			for (CrossDiscountRulesItemIfc subItem : subordinates) {
				// An existing subordinate with the same catalog ID and rule ID is reactivated
				// instead of creating a duplicate discount.
				if (subItem.getCatalogItem().getCIdVal().equals(cid) && areRuleIdsSame(ruleId,subItem) && subItem.isRelevantForCurrentOA()) {
					subItem.changeItemStatusToBeActive();
					hasCeased = true;
					break;
				}
			}
			if (!hasCeased) {
				CrossDiscountRulesItemIfc discount = item.createNewDiscount(relation);
				ControlledByDiscountRule controlledByDiscountRule = (ControlledByDiscountRule) discount;
				controlledByDiscountRule.setCrossProductRuleID(ruleId);
			}

			// Stops as soon as every requested ID has been placed, which skips the descent into
			// components.
			if (itemsToAdd.isEmpty()) {
				return ErrorCode.successCN;
			}
		}

		// Unplaced IDs are searched for under child components, recursively, sharing the same map.
		for (CrossDiscountRulesItemIfc subItem : subordinates) {
			if(subItem.getCatalogItem().getItemTypeVal() != CatalogItemTypeTP.CO){
				continue;
			}

			addPricePlans(subItem, itemsToAdd);
		}

		return ErrorCode.successCN;

	}

	/**
	 * This method checks whether the rule ID is the same as the one stored on the price plan item.
	 * @param ruleId The rule ID input.
	 * @param subItem The AP item passed as input.
	 * @return boolean indicating whether the rule IDs are same.
	 */
	protected boolean areRuleIdsSame(String ruleId, CrossDiscountRulesItemIfc subItem) {
		// Only price-plan items carry a rule ID, so any other subordinate never matches.
		if (subItem instanceof PricePlanIfc){
			if(ruleId.equals(((PricePlanIfc)subItem).getCrossProductRuleID())){
				return true;
			}
		}
		return false;
	}

}
