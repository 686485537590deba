// Stand-in for the host platform's ContactRole; derived from this project's calls.
package com.mellano.cih.services.contactrole.lib;

import com.mellano.cih.services.party.lib.PersonDetails;

public class ContactRole {
    private ContactRoleDetails contactRoleDetails;

    public ContactRoleDetails getContactRoleDetails() {
        return contactRoleDetails;
    }

    private PersonDetails personDetails;

    public PersonDetails getPersonDetails() {
        return personDetails;
    }
}
