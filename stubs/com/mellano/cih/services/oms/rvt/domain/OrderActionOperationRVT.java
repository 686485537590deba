// Stand-in for the host platform's OrderActionOperationRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OrderActionOperationRVT {
    private String valueAsString;
    public OrderActionOperationRVT(Object arg0) {
        valueAsString = arg0 == null ? null : arg0.toString();
    }
}
