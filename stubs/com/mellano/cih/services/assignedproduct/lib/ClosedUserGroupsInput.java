// Stand-in for the host platform's ClosedUserGroupsInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class ClosedUserGroupsInput {
    public String[] getClosedUserGroupIDsX1() {
        return null;
    }
}
