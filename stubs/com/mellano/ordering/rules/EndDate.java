// Synthetic stand-in (no named type could be inferred) for results of com.mellano.ordering.rules.DiscountRule.getEndDate(...); derived from this project's calls.
package com.mellano.ordering.rules;

import java.util.Date;

public class EndDate {
    public boolean before(Date arg0) {
        return false;
    }
}
