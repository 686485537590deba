// Stand-in for the host platform's CPERequestInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class CPERequestInfo {
    public CPERequestInfo() {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setDealerId(String arg0) {
    }

    public void setEquipmentList(Equipment[] arg0) {
    }

    public void setPayment(Payment arg0) {
    }

    public void setShippingDetails(ShippingDetails arg0) {
    }
}
