// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.EquipmentDeliveryDetails.getAcquisitionTypeX9(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class AcquisitionTypeX9 {
    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
