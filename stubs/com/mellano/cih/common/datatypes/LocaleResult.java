// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.common.datatypes.OrderingContext.getLocale(...); derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class LocaleResult {
    private String country;

    public String getCountry() {
        return country;
    }

    private String language;

    public String getLanguage() {
        return language;
    }
}
