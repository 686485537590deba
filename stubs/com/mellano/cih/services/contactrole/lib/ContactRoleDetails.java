// Stand-in for the host platform's ContactRoleDetails; derived from this project's calls.
package com.mellano.cih.services.contactrole.lib;

public class ContactRoleDetails {
    private String roleName;

    public String getRoleName() {
        return roleName;
    }
}
