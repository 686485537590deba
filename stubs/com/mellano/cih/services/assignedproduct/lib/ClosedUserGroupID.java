// Stand-in for the host platform's ClosedUserGroupID; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class ClosedUserGroupID {
    public ClosedUserGroupID() {
    }
}
