// Stand-in for the host platform's PersonIdentificationDetails; derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class PersonIdentificationDetails {
    private String documentNumber;

    public String getDocumentNumber() {
        return documentNumber;
    }

    private DocumentType documentType;

    public DocumentType getDocumentType() {
        return documentType;
    }

    private String serialNumberX2;

    public String getSerialNumberX2() {
        return serialNumberX2;
    }

    private boolean isDefault;

    public boolean isIsDefault() {
        return isDefault;
    }
}
