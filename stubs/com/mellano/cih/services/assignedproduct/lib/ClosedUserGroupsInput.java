// Stand-in for the host platform's ClosedUserGroupsInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class ClosedUserGroupsInput {
    private String[] closedUserGroupIDsX1;

    public String[] getClosedUserGroupIDsX1() {
        return closedUserGroupIDsX1;
    }
}
