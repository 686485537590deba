// Stand-in for the host platform's GetAvailableEquipmentRequest; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetAvailableEquipmentRequest {
    private String offerCIDX9;

    public String getOfferCIDX9() {
        return offerCIDX9;
    }

    private String serviceTypeCodeX9;

    public String getServiceTypeCodeX9() {
        return serviceTypeCodeX9;
    }
}
