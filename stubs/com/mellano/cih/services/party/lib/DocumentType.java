// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.party.lib.PersonIdentificationDetails.getDocumentType(...); derived from this project's calls.
package com.mellano.cih.services.party.lib;

public class DocumentType {
    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
