// Stand-in for the host platform's ExecuteDiscountRules; derived from this project's calls.
package com.mellano.ordering.rules;

public class ExecuteDiscountRules {
    public ExecuteDiscountRules() {
    }
}
