// Stand-in for the host platform's ArrayOfOrderLineValue; derived from this project's calls.
package com.mellano.oss.xml.order.v1;

public class ArrayOfOrderLineValue {
    public ArrayOfOrderLineValue() {
    }

    private java.util.List<OrderLineValue> item;

    public java.util.List<OrderLineValue> getItem() {
        return item;
    }
}
