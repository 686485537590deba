// Stand-in for the host platform's OrderUserActionRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OrderUserActionRVT {
    public OrderUserActionRVT(String arg0, String arg1) {
    }
}
