// Stand-in for the host platform's OrderLineValue; derived from this project's calls.
package com.mellano.oss.xml.order.v1;

public class OrderLineValue {
    public OrderLineValue() {
    }

    private OrderLineEntityValue entity;

    public void setEntity(OrderLineEntityValue arg0) {
        entity = arg0;
    }

    private ArrayOfOrderLineValue orderLine;

    public void setOrderLine(ArrayOfOrderLineValue arg0) {
        orderLine = arg0;
    }

    private String subActionType;

    public void setSubActionType(String arg0) {
        subActionType = arg0;
    }
}
