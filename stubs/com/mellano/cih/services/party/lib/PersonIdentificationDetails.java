// Stand-in for the host platform's PersonIdentificationDetails; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class PersonIdentificationDetails {
    public String getDocumentNumber() {
        return null;
    }

    public DocumentType getDocumentType() {
        return null;
    }

    public String getSerialNumberX2() {
        return null;
    }

    public boolean isIsDefault() {
        return false;
    }
}
