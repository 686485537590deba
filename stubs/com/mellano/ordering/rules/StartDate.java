// Synthetic stand-in (no named type could be inferred) for results of com.mellano.ordering.rules.DiscountRule.getStartDate(...); derived from this project's calls.
package com.mellano.ordering.rules;

import java.util.Date;

public class StartDate {
    public boolean after(Date arg0) {
        return false;
    }
}
