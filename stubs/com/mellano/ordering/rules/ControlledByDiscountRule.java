// Stand-in for the host platform's ControlledByDiscountRule; derived from this project's calls.
package com.mellano.ordering.rules;

public class ControlledByDiscountRule extends CrossDiscountRulesItemIfc {
    public void setCrossProductRuleID(String arg0) {
        crossProductRuleID = arg0;
    }
}
