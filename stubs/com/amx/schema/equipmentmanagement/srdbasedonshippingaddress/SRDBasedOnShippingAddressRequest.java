// Stand-in for the host platform's SRDBasedOnShippingAddressRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.srdbasedonshippingaddress;

public class SRDBasedOnShippingAddressRequest {
    private String address;

    public void setAddress(String arg0) {
        address = arg0;
    }

    private AffiliateInformation affiliateInformation;

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private String dealerID;

    public void setDealerID(String arg0) {
        dealerID = arg0;
    }

    private Equipment[] equipment;

    public void setEquipment(Equipment[] arg0) {
        equipment = arg0;
    }
}
