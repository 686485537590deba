// Stand-in for the host platform's DiscountRuleDescription; derived from this project's calls.
package com.mellano.ordering.rules;

import mellano.oms.infra.domains.LanguageTP;

public class DiscountRuleDescription {
    public String getDescription() {
        return null;
    }

    public LanguageTP.Language getLanguage() {
        return null;
    }

    public String getRuleID() {
        return null;
    }
}
