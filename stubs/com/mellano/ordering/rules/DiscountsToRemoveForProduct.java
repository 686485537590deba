// Synthetic stand-in (no named type could be inferred) for results of com.mellano.ordering.rules.AnalyseDiscountRulesResults.discountsToRemoveForProduct; derived from this project's calls.
package com.mellano.ordering.rules;

import java.util.Set;
import mellano.oms.npc.ProductIfc;

public class DiscountsToRemoveForProduct {
    public void put(ProductIfc arg0, Set arg1) {
    }
}
