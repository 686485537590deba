// Stand-in for the host platform's CheckEquipmentAvailabilityRequestInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class CheckEquipmentAvailabilityRequestInfo {
    public CheckEquipmentAvailabilityRequestInfo() {
    }

    private AffiliateInformation affiliateInformation;

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private String dealerID;

    public void setDealerID(String arg0) {
        dealerID = arg0;
    }

    private EquipmentInfo[] equipment;

    public void setEquipment(EquipmentInfo[] arg0) {
        equipment = arg0;
    }

    private String salesChannel;

    public void setSalesChannel(String arg0) {
        salesChannel = arg0;
    }
}
