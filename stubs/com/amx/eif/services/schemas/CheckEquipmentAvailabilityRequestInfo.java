// Stand-in for the host platform's CheckEquipmentAvailabilityRequestInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class CheckEquipmentAvailabilityRequestInfo {
    public CheckEquipmentAvailabilityRequestInfo() {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setDealerID(String arg0) {
    }

    public void setEquipment(EquipmentInfo[] arg0) {
    }

    public void setSalesChannel(String arg0) {
    }
}
