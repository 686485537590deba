// Stand-in for the host platform's AamAsynchResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

import java.io.Serializable;

public class AamAsynchResponse implements Serializable {
    private OrderResponseType orderResponseX1;

    public AamAsynchResponse() {
    }

    public OrderResponseType getOrderResponseX1() {
        return orderResponseX1;
    }

    private Object securityTokenX1;

    public Object getSecurityTokenX1() {
        return securityTokenX1;
    }

    public void setOrderResponseX1(OrderResponseType arg0) {
        orderResponseX1 = arg0;
    }
}
