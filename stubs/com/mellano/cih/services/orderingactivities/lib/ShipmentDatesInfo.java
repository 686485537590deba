// Stand-in for the host platform's ShipmentDatesInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class ShipmentDatesInfo {
    public ShipmentDatesInfo() {
    }

    private Date deliveryDateFromX9;

    public void setDeliveryDateFromX9(Date arg0) {
        deliveryDateFromX9 = arg0;
    }

    private Date deliveryDateToX9;

    public void setDeliveryDateToX9(Date arg0) {
        deliveryDateToX9 = arg0;
    }

    private String shipmentDateAndTimeSlotX9;

    public void setShipmentDateAndTimeSlotX9(String arg0) {
        shipmentDateAndTimeSlotX9 = arg0;
    }
}
