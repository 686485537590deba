// Synthetic stand-in (no named type could be inferred) for results of com.mellano.ordering.rules.AnalyseDiscountRulesResults.discountsToAddForProduct; derived from this project's calls.
package com.mellano.ordering.rules;

import java.util.Map;
import mellano.oms.npc.ProductIfc;

public class DiscountsToAddForProduct {
    public Map get(ProductIfc arg0) {
        return null;
    }
}
