// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.EquipmentDeliveryDetails.getStatusX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class StatusX1 {
    public Object getValueAsString() {
        return null;
    }
}
