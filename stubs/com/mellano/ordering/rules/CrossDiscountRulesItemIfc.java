// Stand-in for the host platform's CrossDiscountRulesItemIfc; derived from this project's calls.
package com.mellano.ordering.rules;

import mellano.oms.npc.ProductIfc;
import mellano.oms.pc.Relation;

public class CrossDiscountRulesItemIfc extends mellano.oms.customerview.ProductAndComponentsView implements ProductIfc {
    public void changeItemStatusToBeActive() {
    }

    public CrossDiscountRulesItemIfc createNewDiscount(Relation arg0) {
        return null;
    }

    private boolean relevantForCurrentOA;

    public boolean isRelevantForCurrentOA() {
        return relevantForCurrentOA;
    }
}
