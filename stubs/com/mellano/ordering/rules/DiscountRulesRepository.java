// Stand-in for the host platform's DiscountRulesRepository; derived from this project's calls.
package com.mellano.ordering.rules;

public class DiscountRulesRepository {
    public DiscountRule getDiscountRuleByID(String arg0) {
        return null;
    }

    public static DiscountRulesRepository getInstance() {
        return mellano.epi.host.Instances.single(DiscountRulesRepository.class);
    }
}
