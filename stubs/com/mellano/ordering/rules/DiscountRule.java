// Stand-in for the host platform's DiscountRule; derived from this project's calls.
package com.mellano.ordering.rules;

public class DiscountRule {
    private java.util.Date endDate;

    public java.util.Date getEndDate() {
        return endDate;
    }

    private java.util.Date startDate;

    public java.util.Date getStartDate() {
        return startDate;
    }
}
