// Stand-in for the host platform's CheckEquipmentAvailabilityRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.checkequipmentavailability;

public class CheckEquipmentAvailabilityRequest {
    public CheckEquipmentAvailabilityRequest() {
    }

    private AffiliateInformation affiliateInformation;

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private String dealerID;

    public void setDealerID(String arg0) {
        dealerID = arg0;
    }

    private EquipmentRequest[] equipment;

    public void setEquipment(EquipmentRequest[] arg0) {
        equipment = arg0;
    }

    private String orderActionId;

    public void setOrderActionId(String arg0) {
        orderActionId = arg0;
    }

    private String originRegion;

    public void setOriginRegion(String arg0) {
        originRegion = arg0;
    }

    private String reasonCode;

    public void setReasonCode(String arg0) {
        reasonCode = arg0;
    }

    private String region;

    public void setRegion(String arg0) {
        region = arg0;
    }

    private String salesChannel;

    public void setSalesChannel(String arg0) {
        salesChannel = arg0;
    }
}
