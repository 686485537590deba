// Stand-in for the host platform's AffiliateInformation; derived from this project's calls.
package com.amx.schema.equipmentmanagement.srdbasedonshippingaddress;

public class AffiliateInformation {
    public void setAffiliate(String arg0) {
    }

    public void setMarket(String arg0) {
    }
}
