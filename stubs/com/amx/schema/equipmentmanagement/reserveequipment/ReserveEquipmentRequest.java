// Stand-in for the host platform's ReserveEquipmentRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.reserveequipment;

public class ReserveEquipmentRequest {
    public ReserveEquipmentRequest() {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setDealerId(String arg0) {
    }

    public void setEquipment(Equipment[] arg0) {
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
