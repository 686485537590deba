// Stand-in for the host platform's EquipmentDeliveryDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.AcquistionTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.CPEStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.FulfillmentStatusRVT;

public class EquipmentDeliveryDetails {
    private CPEStatusRVT hostStatusX1;
    private FulfillmentStatusRVT hostFulfillmentOptionX9;
    private AcquistionTypeRVT hostAcquisitionTypeX9;
    public AcquisitionTypeX9 getAcquisitionTypeX9() {
        return (AcquisitionTypeX9) (Object) hostAcquisitionTypeX9;
    }

    public FulfillmentOptionX9 getFulfillmentOptionX9() {
        return (FulfillmentOptionX9) (Object) hostFulfillmentOptionX9;
    }

    public StatusX1 getStatusX1() {
        return (StatusX1) (Object) hostStatusX1;
    }

    public void setAcquisitionTypeX9(AcquistionTypeRVT arg0) {
        hostAcquisitionTypeX9 = arg0;
    }

    public void setFulfillmentOptionX9(FulfillmentStatusRVT arg0) {
        hostFulfillmentOptionX9 = arg0;
    }

    public void setStatusX1(CPEStatusRVT arg0) {
        hostStatusX1 = arg0;
    }
}
