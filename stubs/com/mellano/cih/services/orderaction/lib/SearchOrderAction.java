// Stand-in for the host platform's SearchOrderAction; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.exception.CihBaseException;

public class SearchOrderAction {
    private OrderActionHeader orderActionHeader;

    public OrderActionHeader getOrderActionHeader() throws CihBaseException {
        return orderActionHeader;
    }

    public void setOrderActionHeader(OrderActionHeader arg0) {
        orderActionHeader = arg0;
    }

    private String traceabilityCodeX11;

    public void setTraceabilityCodeX11(String arg0) throws CihBaseException {
        traceabilityCodeX11 = arg0;
    }
}
