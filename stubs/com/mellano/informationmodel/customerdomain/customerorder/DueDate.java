// Synthetic stand-in (no named type could be inferred) for results of com.mellano.informationmodel.customerdomain.customerorder.ProductOrderItem.getDueDate(...); derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

public class DueDate {
    private Object time;

    public Object getTime() {
        return time;
    }
}
