// Stand-in for the host platform's CpeRequestDeliveryRequest; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

public class CpeRequestDeliveryRequest {
    public CpeRequestDeliveryRequest() {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setContractId(String arg0) {
    }

    public void setDealerId(String arg0) {
    }

    public void setEquipment(Equipment[] arg0) {
    }

    public void setPayment(Payment arg0) {
    }

    public void setShippingDetails(ShippingDetails arg0) {
    }
}
