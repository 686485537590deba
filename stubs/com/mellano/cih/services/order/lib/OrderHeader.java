// Stand-in for the host platform's OrderHeader; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import mellano.oms.infra.domains.SalesChannelTP;

public class OrderHeader {
    public OrderHeader() {
    }

    private OrderID orderID;

    public OrderID getOrderID() {
        return orderID;
    }

    private SalesChannelTP.SalesChannel salesChannel;

    public SalesChannelTP.SalesChannel getSalesChannel() {
        return salesChannel;
    }
}
