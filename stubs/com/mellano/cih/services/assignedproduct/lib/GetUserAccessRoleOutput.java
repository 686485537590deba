// Stand-in for the host platform's GetUserAccessRoleOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetUserAccessRoleOutput {
    public GetUserAccessRoleOutput() {
    }

    public void setUserRoleX11(boolean arg0) {
    }
}
