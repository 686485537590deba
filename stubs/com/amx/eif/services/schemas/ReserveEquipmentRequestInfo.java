// Stand-in for the host platform's ReserveEquipmentRequestInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class ReserveEquipmentRequestInfo {
    public ReserveEquipmentRequestInfo() {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setEquipment(Equipment[] arg0) {
    }
}
