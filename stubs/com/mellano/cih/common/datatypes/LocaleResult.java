// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.common.datatypes.OrderingContext.getLocale(...); derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class LocaleResult {
    public String getCountry() {
        return null;
    }

    public String getLanguage() {
        return null;
    }
}
