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

    public void setOrderID(OrderID arg0) {
        orderID = arg0;
    }

    private SalesChannelTP.SalesChannel salesChannel;

    public SalesChannelTP.SalesChannel getSalesChannel() {
        return salesChannel;
    }

    public void setSalesChannel(SalesChannelTP.SalesChannel arg0) {
        salesChannel = arg0;
    }
}
