// Stand-in for the host platform's PersonRef; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class PersonRef {
    public PersonRef() {
    }

    public void setPersonID(PersonID arg0) {
    }
}
