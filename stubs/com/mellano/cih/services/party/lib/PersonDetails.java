// Stand-in for the host platform's PersonDetails; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class PersonDetails {
    private Object contactTypeX2;

    public Object getContactTypeX2() {
        return contactTypeX2;
    }

    private boolean isAnonymous;

    public boolean getIsAnonymous() {
        return isAnonymous;
    }
}
