// Stand-in for the host platform's ArrayOfOrderLineValue; derived from this project's calls.
package com.mellano.oss.xml.order.v1;

public class ArrayOfOrderLineValue {
    public ArrayOfOrderLineValue() {
    }

    private ArrayOfOrderLineValue_getItem item;

    public ArrayOfOrderLineValue_getItem getItem() {
        return item;
    }
}
