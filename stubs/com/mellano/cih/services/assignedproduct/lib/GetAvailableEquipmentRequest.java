// Stand-in for the host platform's GetAvailableEquipmentRequest; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetAvailableEquipmentRequest {
    public String getOfferCIDX9() {
        return null;
    }

    public String getServiceTypeCodeX9() {
        return null;
    }
}
