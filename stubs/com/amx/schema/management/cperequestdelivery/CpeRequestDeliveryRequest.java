// Stand-in for the host platform's CpeRequestDeliveryRequest; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

public class CpeRequestDeliveryRequest {
    public CpeRequestDeliveryRequest() {
    }

    private AffiliateInformation affiliateInformation;

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private String contractId;

    public void setContractId(String arg0) {
        contractId = arg0;
    }

    private String dealerId;

    public void setDealerId(String arg0) {
        dealerId = arg0;
    }

    private Equipment[] equipment;

    public void setEquipment(Equipment[] arg0) {
        equipment = arg0;
    }

    private Payment payment;

    public void setPayment(Payment arg0) {
        payment = arg0;
    }

    private ShippingDetails shippingDetails;

    public void setShippingDetails(ShippingDetails arg0) {
        shippingDetails = arg0;
    }
}
