// Stand-in for the host platform's EquipmentRequestInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class EquipmentRequestInfo {
    public EquipmentRequestInfo() {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setDealerId(String arg0) {
    }

    public void setEquipmentDetails(EquipmentDetailsRequest[] arg0) {
    }

    public void setSalesChannel(String arg0) {
    }
}
