// Synthetic stand-in (no named type could be inferred) for results of com.mellano.informationmodel.customerdomain.customerorder.ProductOrderItem.getDominantOrderItem(...); derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customerorder;

public class DominantOrderItem {
    private DominantOrderItem_getExternalID externalID;

    public DominantOrderItem_getExternalID getExternalID() {
        return externalID;
    }
}
