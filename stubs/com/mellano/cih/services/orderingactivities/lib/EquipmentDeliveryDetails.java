// Stand-in for the host platform's EquipmentDeliveryDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.AcquistionTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CPEStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.FulfillmentStatusRVT;

public class EquipmentDeliveryDetails {
    public AcquisitionTypeX9 getAcquisitionTypeX9() {
        return null;
    }

    public FulfillmentOptionX9 getFulfillmentOptionX9() {
        return null;
    }

    public StatusX1 getStatusX1() {
        return null;
    }

    public void setAcquisitionTypeX9(AcquistionTypeRVT arg0) {
    }

    public void setFulfillmentOptionX9(FulfillmentStatusRVT arg0) {
    }

    public void setStatusX1(CPEStatusRVT arg0) {
    }
}
