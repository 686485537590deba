// Stand-in for the host platform's ClosedUserGroupsOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class ClosedUserGroupsOutput {
    public ClosedUserGroupsOutput() {
    }

    private ClosedUserGroup[] closedUserGroupsX1;

    public void setClosedUserGroupsX1(ClosedUserGroup[] arg0) {
        closedUserGroupsX1 = arg0;
    }
}
