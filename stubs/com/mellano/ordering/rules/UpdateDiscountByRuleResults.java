// Stand-in for the host platform's UpdateDiscountByRuleResults; derived from this project's calls.
package com.mellano.ordering.rules;

import java.util.Map;
import mellano.oms.infra.ErrorCode;

public class UpdateDiscountByRuleResults {
    public ProductToUpdate productToUpdate;

    public UpdateDiscountByRuleResults() {
    }

    protected ErrorCode addPricePlans(CrossDiscountRulesItemIfc arg0, Map<String, String> arg1) {
        return null;
    }
}
