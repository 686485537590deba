// Stand-in for the host platform's GetShippingOptionsInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class GetShippingOptionsInput {
    public String getShippingAddressIDX9() {
        return null;
    }

    public Date getShippingDateX9() {
        return null;
    }
}
