/*
 * Hands each rule ID to the container by casting it to DiscountRuleContainerImpl, whose
 * isInOrderAction compares price plans against it.
 */
package com.mellano.cust.ordering.rules;

import com.mellano.ordering.rules.DiscountRuleContainer;
import com.mellano.ordering.rules.ExecuteDiscountRules;

public class ExecuteDiscountRulesImpl extends ExecuteDiscountRules {

	protected void updateDiscountRuleContainerHook(
			DiscountRuleContainer discount, String ruleId) {
		((DiscountRuleContainerImpl) discount).setRuleID(ruleId);
		
	}

}
