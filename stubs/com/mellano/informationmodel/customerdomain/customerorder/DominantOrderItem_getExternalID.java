// Synthetic stand-in (no named type could be inferred) for results of com.mellano.informationmodel.customerdomain.customerorder.DominantOrderItem.getExternalID(...); derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

public class DominantOrderItem_getExternalID {
    private String key;

    public String getKey() {
        return key;
    }
}
