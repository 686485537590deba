// Stand-in for the host platform's GetShipmentDatesInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class GetShipmentDatesInput {
    public String getAddressIDX9() {
        return null;
    }

    public Object getOrderIDX9() {
        return null;
    }

    public Date getSRDX9() {
        return null;
    }
}
