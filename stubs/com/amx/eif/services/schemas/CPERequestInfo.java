// Stand-in for the host platform's CPERequestInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class CPERequestInfo {
    public CPERequestInfo() {
    }

    private AffiliateInformation affiliateInformation;

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private String dealerId;

    public void setDealerId(String arg0) {
        dealerId = arg0;
    }

    private Equipment[] equipmentList;

    public void setEquipmentList(Equipment[] arg0) {
        equipmentList = arg0;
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
