// Stand-in for the host platform's SRDBasedOnShippingAddressRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.srdbasedonshippingaddress;

public class SRDBasedOnShippingAddressRequest {
    public void setAddress(String arg0) {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setDealerID(String arg0) {
    }

    public void setEquipment(Equipment[] arg0) {
    }
}
