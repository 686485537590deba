// Stand-in for the host platform's ShipmentDatesInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import java.util.Date;

public class ShipmentDatesInfo {
    public ShipmentDatesInfo() {
    }

    public void setDeliveryDateFromX9(Date arg0) {
    }

    public void setDeliveryDateToX9(Date arg0) {
    }

    public void setShipmentDateAndTimeSlotX9(String arg0) {
    }
}
