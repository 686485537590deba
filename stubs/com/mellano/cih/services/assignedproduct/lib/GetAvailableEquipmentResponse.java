// Stand-in for the host platform's GetAvailableEquipmentResponse; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetAvailableEquipmentResponse {
    public GetAvailableEquipmentResponse() {
    }

    private String[] equipmentCIDListX9;

    public void setEquipmentCIDListX9(String[] arg0) {
        equipmentCIDListX9 = arg0;
    }

    private String errorCodeX9;

    public void setErrorCodeX9(String arg0) {
        errorCodeX9 = arg0;
    }

    private String errorDescriptionX9;

    public void setErrorDescriptionX9(String arg0) {
        errorDescriptionX9 = arg0;
    }
}
