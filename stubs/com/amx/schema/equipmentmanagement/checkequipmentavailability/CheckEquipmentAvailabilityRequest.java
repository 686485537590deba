// Stand-in for the host platform's CheckEquipmentAvailabilityRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.checkequipmentavailability;

public class CheckEquipmentAvailabilityRequest {
    public CheckEquipmentAvailabilityRequest() {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setDealerID(String arg0) {
    }

    public void setEquipment(EquipmentRequest[] arg0) {
    }

    public void setOrderActionId(String arg0) {
    }

    public void setOriginRegion(String arg0) {
    }

    public void setReasonCode(String arg0) {
    }

    public void setRegion(String arg0) {
    }

    public void setSalesChannel(String arg0) {
    }
}
