// Stand-in for the host platform's GetShipmentDatesInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class GetShipmentDatesInput {
    private String addressIDX9;

    public String getAddressIDX9() {
        return addressIDX9;
    }

    private Object orderIDX9;

    public Object getOrderIDX9() {
        return orderIDX9;
    }

    private Date sRDX9;

    public Date getSRDX9() {
        return sRDX9;
    }
}
