// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.EquipmentReturnDetails.getEquipmentStatusX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EquipmentStatusX1 {
    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
