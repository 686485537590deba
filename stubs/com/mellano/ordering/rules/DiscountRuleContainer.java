// Stand-in for the host platform's DiscountRuleContainer; derived from this project's calls.
package com.mellano.ordering.rules;

import java.util.List;
import mellano.oms.npc.ProductIfc;

public class DiscountRuleContainer {
    public DiscountRuleContainer() {
    }

    private List<ProductIfc> products;

    public List<ProductIfc> getProducts() {
        return products;
    }

    public <T extends ProductsByID> T getProductsByID(String arg0) {
        return null;
    }

    public boolean isToQualifyProgressiveDiscount(String arg0) {
        return false;
    }
}
