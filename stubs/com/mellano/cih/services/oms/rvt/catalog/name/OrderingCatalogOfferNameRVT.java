// Stand-in for the host platform's OrderingCatalogOfferNameRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.catalog.name;

public class OrderingCatalogOfferNameRVT {
    private String localizedValue;
    private String valueAsString;
    public OrderingCatalogOfferNameRVT(String arg0, String arg1) {
        valueAsString = arg0;
        localizedValue = arg1;
    }

    public String getLocalizedValue() {
        return localizedValue;
    }

    public String getValueAsString() {
        return valueAsString;
    }
}
