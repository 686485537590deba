// Stand-in for the host platform's GetAvailableEquipmentResponse; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetAvailableEquipmentResponse {
    public GetAvailableEquipmentResponse() {
    }

    public void setEquipmentCIDListX9(String[] arg0) {
    }

    public void setErrorCodeX9(String arg0) {
    }

    public void setErrorDescriptionX9(String arg0) {
    }
}
