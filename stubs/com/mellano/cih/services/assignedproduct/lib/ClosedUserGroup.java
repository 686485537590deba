// Stand-in for the host platform's ClosedUserGroup; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class ClosedUserGroup {
    private ClosedUserGroupDetails userGroupDetailsX1;
    public ClosedUserGroup() {
    }

    public ClosedUserGroupDetails getUserGroupDetailsX1() {
        return userGroupDetailsX1;
    }

    public void setUserGroupDetailsX1(ClosedUserGroupDetails arg0) {
        userGroupDetailsX1 = arg0;
    }

    private ClosedUserGroupID userGroupIDX1;

    public void setUserGroupIDX1(ClosedUserGroupID arg0) {
        userGroupIDX1 = arg0;
    }
}
