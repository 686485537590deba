// Stand-in for the host platform's DiscountRuleDescription; derived from this project's calls.
package com.mellano.ordering.rules;

import mellano.oms.infra.domains.LanguageTP;

public class DiscountRuleDescription {
    private String description;

    public String getDescription() {
        return description;
    }

    private LanguageTP.Language language;

    public LanguageTP.Language getLanguage() {
        return language;
    }

    private String ruleID;

    public String getRuleID() {
        return ruleID;
    }
}
