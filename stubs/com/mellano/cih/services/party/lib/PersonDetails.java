// Stand-in for the host platform's PersonDetails; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class PersonDetails {
    public Object getContactTypeX2() {
        return null;
    }

    public boolean getIsAnonymous() {
        return false;
    }
}
