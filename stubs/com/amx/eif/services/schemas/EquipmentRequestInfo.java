// Stand-in for the host platform's EquipmentRequestInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class EquipmentRequestInfo {
    public EquipmentRequestInfo() {
    }

    private AffiliateInformation affiliateInformation;

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private String dealerId;

    public void setDealerId(String arg0) {
        dealerId = arg0;
    }

    private EquipmentDetailsRequest[] equipmentDetails;

    public void setEquipmentDetails(EquipmentDetailsRequest[] arg0) {
        equipmentDetails = arg0;
    }

    private String salesChannel;

    public void setSalesChannel(String arg0) {
        salesChannel = arg0;
    }
}
