// Stand-in for the host platform's AnalyseDiscountRulesResults; derived from this project's calls.
package com.mellano.ordering.rules;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.npc.ProductIfc;

public class AnalyseDiscountRulesResults {
    public DiscountsToAddForProduct discountsToAddForProduct;
    public DiscountsToRemoveForProduct discountsToRemoveForProduct;
    public List<ProductIfc> products;

    public AnalyseDiscountRulesResults() {
    }

    public void checkPriorityForExpiredRules(List arg0, String arg1, Map arg2) {
    }

    public void executeExpiredRulesForSpesficProduct(ProductIfc arg0, Set arg1, List arg2) {
    }

    protected void handleDiscountsToRemove(Map<ProductIfc, Set<String>> arg0) {
    }

    public List retriveExpiredRules(Date arg0, Set arg1, List arg2) {
        return null;
    }
}
