// Stand-in for the host platform's GetShipmentDatesOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetShipmentDatesOutput {
    public GetShipmentDatesOutput() {
    }

    private ShipmentDatesInfo[] shipmentDatesInfoX9;

    public void setShipmentDatesInfoX9(ShipmentDatesInfo[] arg0) {
        shipmentDatesInfoX9 = arg0;
    }
}
