// Synthetic stand-in (no named type could be inferred) for results of com.mellano.informationmodel.customerdomain.customerorder.ProductOrderItem.getExternalID(...); derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

public class ExternalID {
    private String key;

    public String getKey() {
        return key;
    }
}
