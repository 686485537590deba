// Stand-in for the host platform's DiscountRule; derived from this project's calls.
package com.mellano.ordering.rules;

public class DiscountRule {
    private EndDate endDate;

    public EndDate getEndDate() {
        return endDate;
    }

    private StartDate startDate;

    public StartDate getStartDate() {
        return startDate;
    }
}
