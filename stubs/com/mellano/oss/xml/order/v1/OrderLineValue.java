// Stand-in for the host platform's OrderLineValue; derived from this project's calls.
package com.mellano.oss.xml.order.v1;

public class OrderLineValue {
    public OrderLineValue() {
    }

    public void setEntity(OrderLineEntityValue arg0) {
    }

    public void setOrderLine(ArrayOfOrderLineValue arg0) {
    }

    public void setSubActionType(String arg0) {
    }
}
