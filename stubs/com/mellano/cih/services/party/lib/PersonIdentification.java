// Stand-in for the host platform's PersonIdentification; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class PersonIdentification {
    private PersonIdentificationDetails personIdentificationDetails;

    public PersonIdentificationDetails getPersonIdentificationDetails() {
        return personIdentificationDetails;
    }
}
