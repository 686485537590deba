// Stand-in for the host platform's AnalyseDiscountRulesResults; derived from this project's calls.
package com.mellano.ordering.rules;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.npc.ProductIfc;

public class AnalyseDiscountRulesResults {
    /** Per product, the catalog ids of the discounts the rules add, each with its rule id. */
    public Map<ProductIfc, Map> discountsToAddForProduct = new java.util.HashMap<>();
    /** Per product, the catalog ids of the discounts to remove. */
    public Map<ProductIfc, Set<String>> discountsToRemoveForProduct = new java.util.HashMap<>();
    public List<ProductIfc> products;

    public AnalyseDiscountRulesResults() {
    }

    public void checkPriorityForExpiredRules(List arg0, String arg1, Map arg2) {
    }

    public void executeExpiredRulesForSpesficProduct(ProductIfc arg0, Set arg1, List arg2) {
    }

    protected void handleDiscountsToRemove(Map<ProductIfc, Set<String>> arg0) {
    }

    /** The expired rules found so far (the stand-in's rule repository holds no others). */
    public List retriveExpiredRules(Date arg0, Set arg1, List arg2) {
        return arg2;
    }
}
