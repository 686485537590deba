// Stand-in for the host platform's ImplementedProductActionTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ImplementedProductActionTypeRVT {
    private String valueAsString;
    public ImplementedProductActionTypeRVT(Object arg0) {
        valueAsString = arg0 == null ? null : arg0.toString();
    }
}
