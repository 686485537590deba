// Stand-in for the host platform's ClosedUserGroupDetails; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class ClosedUserGroupDetails {
    public ClosedUserGroupDetails() {
    }

    private String descriptionX1;

    public void setDescriptionX1(String arg0) {
        descriptionX1 = arg0;
    }

    private String nameX1;

    public void setNameX1(String arg0) {
        nameX1 = arg0;
    }

    private String targetCBPX11;

    public void setTargetCBPX11(String arg0) {
        targetCBPX11 = arg0;
    }
}
