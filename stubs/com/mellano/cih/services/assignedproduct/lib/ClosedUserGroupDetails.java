// Stand-in for the host platform's ClosedUserGroupDetails; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class ClosedUserGroupDetails {
    public ClosedUserGroupDetails() {
    }

    public void setDescriptionX1(String arg0) {
    }

    public void setNameX1(String arg0) {
    }
}
