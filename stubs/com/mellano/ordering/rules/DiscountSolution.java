// Stand-in for the host platform's DiscountSolution; derived from this project's calls.
package com.mellano.ordering.rules;

import java.util.List;

public class DiscountSolution {
    private List discountIDs;

    public List getDiscountIDs() {
        return discountIDs;
    }
}
