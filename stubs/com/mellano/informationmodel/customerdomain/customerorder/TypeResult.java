// Synthetic stand-in (no named type could be inferred) for results of com.mellano.informationmodel.customerdomain.customerorder.ProductOrderItem.getType(...); derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

public class TypeResult {
    private Object code;

    public Object getCode() {
        return code;
    }
}
