// Stand-in for the host platform's ArrayOfOrderItemValue; derived from this project's calls.
package com.mellano.oss.xml.order.v1;

public class ArrayOfOrderItemValue {
    public ArrayOfOrderItemValue() {
    }

    private java.util.List<OrderItemValue> item;

    public java.util.List<OrderItemValue> getItem() {
        return item;
    }
}
