// Stand-in for the host platform's OrderActionOperationRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OrderActionOperationRVT {
    public OrderActionOperationRVT(Object arg0) {
    }
}
