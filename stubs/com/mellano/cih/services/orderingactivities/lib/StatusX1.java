// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.EquipmentDeliveryDetails.getStatusX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class StatusX1 {
    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
