// Synthetic stand-in (no named type could be inferred) for results of com.mellano.ordering.rules.UpdateDiscountByRuleResults.productToUpdate; derived from this project's calls.
package com.mellano.ordering.rules;

import mellano.oms.pc.Relation;

public class ProductToUpdate {
    private Relation rootRelationVal;

    public Relation getRootRelationVal() {
        return rootRelationVal;
    }
}
