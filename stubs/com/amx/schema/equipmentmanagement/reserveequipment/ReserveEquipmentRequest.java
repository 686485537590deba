// Stand-in for the host platform's ReserveEquipmentRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.reserveequipment;

public class ReserveEquipmentRequest {
    public ReserveEquipmentRequest() {
    }

    private AffiliateInformation affiliateInformation;

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private String dealerId;

    public void setDealerId(String arg0) {
        dealerId = arg0;
    }

    private Equipment[] equipment;

    public void setEquipment(Equipment[] arg0) {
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
