// Stand-in for the host platform's ValidateEquipmentRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.validateequipment;

public class ValidateEquipmentRequest {
    public ValidateEquipmentRequest() {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setDealerId(String arg0) {
    }

    public void setEquipment(EquipmentRequest[] arg0) {
    }

    public void setFlexibleAttribute(FlexibleAttribute[] arg0) {
    }

    public void setRegion(String arg0) {
    }

    public void setSalesChannel(String arg0) {
    }
}
