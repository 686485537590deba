// Stand-in for the host platform's ImplementedProductActionRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ImplementedProductActionRVT {
    public ImplementedProductActionRVT(Object arg0) {
    }
}
