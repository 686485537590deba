// Stand-in for the host platform's ValidateEquipmentRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.validateequipment;

public class ValidateEquipmentRequest {
    public ValidateEquipmentRequest() {
    }

    private AffiliateInformation affiliateInformation;

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private String dealerId;

    public void setDealerId(String arg0) {
        dealerId = arg0;
    }

    private EquipmentRequest[] equipment;

    public void setEquipment(EquipmentRequest[] arg0) {
        equipment = arg0;
    }

    private FlexibleAttribute[] flexibleAttribute;

    public void setFlexibleAttribute(FlexibleAttribute[] arg0) {
        flexibleAttribute = arg0;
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
