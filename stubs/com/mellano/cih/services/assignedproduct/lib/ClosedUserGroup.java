// Stand-in for the host platform's ClosedUserGroup; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class ClosedUserGroup {
    public ClosedUserGroup() {
    }

    public UserGroupDetailsX1 getUserGroupDetailsX1() {
        return null;
    }

    public void setUserGroupDetailsX1(ClosedUserGroupDetails arg0) {
    }

    public void setUserGroupIDX1(ClosedUserGroupID arg0) {
    }
}
