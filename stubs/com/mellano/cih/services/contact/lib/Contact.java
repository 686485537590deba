// Stand-in for the host platform's Contact; derived from this project's calls.
package com.mellano.cih.services.contact.lib;

public class Contact {
    public Contact() {
    }

    private com.mellano.cih.services.party.lib.PersonID personID;

    public com.mellano.cih.services.party.lib.PersonID getPersonID() {
        return personID;
    }

    public void setPersonID(com.mellano.cih.services.party.lib.PersonID arg0) {
        personID = arg0;
    }
}
