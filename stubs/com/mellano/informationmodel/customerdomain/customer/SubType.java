// Synthetic stand-in (no named type could be inferred) for results of com.mellano.informationmodel.customerdomain.customer.Customer.getSubType(...); derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customer;

public class SubType {
    private Object code;

    public Object getCode() {
        return code;
    }
}
