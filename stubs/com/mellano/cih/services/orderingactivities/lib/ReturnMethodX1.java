// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.EquipmentPickUpDetails.getReturnMethodX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReturnMethodX1 {
    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
