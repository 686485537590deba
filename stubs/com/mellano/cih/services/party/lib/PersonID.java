// Stand-in for the host platform's PersonID; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class PersonID {
    private Object id;
    public PersonID() {
    }

    public String getId() {
        return (String) id;
    }

    public void setId(Object arg0) {
        id = arg0;
    }
}
