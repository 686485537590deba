// Stand-in for the host platform's GetUserAccessRoleOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetUserAccessRoleOutput {
    public GetUserAccessRoleOutput() {
    }

    private boolean userRoleX11;

    public void setUserRoleX11(boolean arg0) {
        userRoleX11 = arg0;
    }
}
