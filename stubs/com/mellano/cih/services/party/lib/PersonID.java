// Stand-in for the host platform's PersonID; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class PersonID {
    public PersonID() {
    }

    public String getId() {
        return null;
    }

    public void setId(Object arg0) {
    }
}
