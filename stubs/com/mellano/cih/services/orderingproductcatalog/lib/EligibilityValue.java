// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingproductcatalog.lib.CatalogOfferEligibility.getEligibilityValue(...); derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class EligibilityValue {
    private Object localizedValue;

    public Object getLocalizedValue() {
        return localizedValue;
    }

    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
