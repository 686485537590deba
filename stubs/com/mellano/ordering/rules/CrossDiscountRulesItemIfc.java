// Stand-in for the host platform's CrossDiscountRulesItemIfc; derived from this project's calls.
package com.mellano.ordering.rules;

import mellano.oms.npc.ProductIfc;
import mellano.oms.pc.Relation;

public class CrossDiscountRulesItemIfc extends mellano.oms.customerview.ProductAndComponentsView implements ProductIfc {
    /** The item becomes active again. */
    public void changeItemStatusToBeActive() {
        setItemStatusVal(mellano.oms.infra.domains.APStatusTP.AC);
    }

    /** A new price plan of the relation's child item under this item (a sub-item of it), as the rules ordered. */
    public CrossDiscountRulesItemIfc createNewDiscount(Relation arg0) {
        ControlledByDiscountRule discount = new ControlledByDiscountRule();
        if (arg0.getCHILDVal() instanceof mellano.oms.pc.ProductOfferDefinition) discount.cATALOG_ITEM = (mellano.oms.pc.ProductOfferDefinition) arg0.getCHILDVal();
        discount.catalogItemIdVal = arg0.getchildId();
        discount.setItemStatusVal(mellano.oms.infra.domains.APStatusTP.AC);
        if (subItems == null) subItems = new mellano.epi.util.ListSet();
        subItems.add(discount);
        return discount;
    }

    private boolean relevantForCurrentOA;

    public boolean isRelevantForCurrentOA() {
        return relevantForCurrentOA;
    }
}
