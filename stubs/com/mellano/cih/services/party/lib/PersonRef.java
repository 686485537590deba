// Stand-in for the host platform's PersonRef; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class PersonRef {
    public PersonRef() {
    }

    private PersonID personID;

    public void setPersonID(PersonID arg0) {
        personID = arg0;
    }
}
