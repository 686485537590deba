// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.OffersAndProductsSDO.getCustomerBusinessTypeX9(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CustomerBusinessTypeX9 {
    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
