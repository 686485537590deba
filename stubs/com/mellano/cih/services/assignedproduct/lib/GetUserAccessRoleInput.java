// Stand-in for the host platform's GetUserAccessRoleInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetUserAccessRoleInput {
    private String userIdX11;

    public String getUserIdX11() {
        return userIdX11;
    }
}
