// Synthetic stand-in (no named type could be inferred) for results of com.mellano.informationmodel.customerdomain.customerorder.ProductOrderItem.getCommand(...); derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

public class Command {
    private Object value;

    public Object getValue() {
        return value;
    }
}
