// Stand-in for the host platform's EquipmentDeliveryDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.AcquistionTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CPEStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.FulfillmentStatusRVT;

public class EquipmentDeliveryDetails {
    private CPEStatusRVT statusX1;
    private FulfillmentStatusRVT fulfillmentOptionX9;
    private AcquistionTypeRVT acquisitionTypeX9;
    public AcquistionTypeRVT getAcquisitionTypeX9() {
        return acquisitionTypeX9;
    }

    public FulfillmentStatusRVT getFulfillmentOptionX9() {
        return fulfillmentOptionX9;
    }

    public CPEStatusRVT getStatusX1() {
        return statusX1;
    }

    public void setAcquisitionTypeX9(AcquistionTypeRVT arg0) {
        acquisitionTypeX9 = arg0;
    }

    public void setFulfillmentOptionX9(FulfillmentStatusRVT arg0) {
        fulfillmentOptionX9 = arg0;
    }

    public void setStatusX1(CPEStatusRVT arg0) {
        statusX1 = arg0;
    }
}
