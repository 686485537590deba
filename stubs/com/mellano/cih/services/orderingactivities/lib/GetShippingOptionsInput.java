// Stand-in for the host platform's GetShippingOptionsInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class GetShippingOptionsInput {
    private String shippingAddressIDX9;

    public String getShippingAddressIDX9() {
        return shippingAddressIDX9;
    }

    private Date shippingDateX9;

    public Date getShippingDateX9() {
        return shippingDateX9;
    }
}
