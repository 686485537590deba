// Stand-in for the host platform's AccreditationDocument; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class AccreditationDocument {
    public AccreditationDocument() {
    }

    public void setDocumentCategory(Object arg0) {
    }

    public void setDocumentName(Object arg0) {
    }

    public void setDocumentType(Object arg0) {
    }
}
