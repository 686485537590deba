// Stand-in for the host platform's ReserveEquipmentRequestInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class ReserveEquipmentRequestInfo {
    public ReserveEquipmentRequestInfo() {
    }

    private AffiliateInformation affiliateInformation;

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private Equipment[] equipment;

    public void setEquipment(Equipment[] arg0) {
        equipment = arg0;
    }
}
