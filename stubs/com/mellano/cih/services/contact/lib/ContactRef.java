// Stand-in for the host platform's ContactRef; derived from this project's calls.
package com.mellano.cih.services.contact.lib;

import com.mellano.cih.services.party.lib.PersonRef;

public class ContactRef {
    public ContactRef() {
    }

    private PersonRef personRef;

    public void setPersonRef(PersonRef arg0) {
        personRef = arg0;
    }
}
