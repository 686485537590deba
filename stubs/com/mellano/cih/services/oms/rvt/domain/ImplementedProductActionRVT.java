// Stand-in for the host platform's ImplementedProductActionRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ImplementedProductActionRVT {
    private String valueAsString;
    public ImplementedProductActionRVT(Object arg0) {
        valueAsString = arg0 == null ? null : arg0.toString();
    }
}
