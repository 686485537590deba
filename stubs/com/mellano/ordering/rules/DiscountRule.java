// Stand-in for the host platform's DiscountRule; derived from this project's calls.
package com.mellano.ordering.rules;

public class DiscountRule {
    public EndDate getEndDate() {
        return null;
    }

    public StartDate getStartDate() {
        return null;
    }
}
