// Stand-in for the host platform's OrderingCatalogProductNameRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.catalog.name;

public class OrderingCatalogProductNameRVT {
    private String valueAsString;
    public OrderingCatalogProductNameRVT(String arg0, String arg1) {
        valueAsString = arg0;
        localizedValue = arg1;
    }

    private Object localizedValue;

    public Object getLocalizedValue() {
        return localizedValue;
    }

    public String getValueAsString() {
        return valueAsString;
    }
}
