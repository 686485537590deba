// Stand-in for the host platform's ImplementedProductActionTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ImplementedProductActionTypeRVT {
    public ImplementedProductActionTypeRVT(Object arg0) {
    }
}
