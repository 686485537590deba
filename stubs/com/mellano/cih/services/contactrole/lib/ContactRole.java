// Stand-in for the host platform's ContactRole; derived from this project's calls.
package com.mellano.cih.services.contactrole.lib;

import com.mellano.cih.services.party.lib.PersonDetails;

public class ContactRole {
    public ContactRoleDetails getContactRoleDetails() {
        return null;
    }

    public PersonDetails getPersonDetails() {
        return null;
    }
}
