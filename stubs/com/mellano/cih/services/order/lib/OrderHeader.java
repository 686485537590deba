// Stand-in for the host platform's OrderHeader; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import mellano.oms.infra.domains.SalesChannelTP;

public class OrderHeader {
    public OrderHeader() {
    }

    public OrderID getOrderID() {
        return null;
    }

    public SalesChannelTP.SalesChannel getSalesChannel() {
        return null;
    }
}
