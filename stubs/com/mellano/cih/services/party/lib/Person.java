// Stand-in for the host platform's Person; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class Person {
    private PersonIdentification[] personIdentificationList;

    public PersonIdentification[] getPersonIdentificationList() {
        return personIdentificationList;
    }
}
