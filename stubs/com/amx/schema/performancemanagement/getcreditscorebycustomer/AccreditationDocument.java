// Stand-in for the host platform's AccreditationDocument; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class AccreditationDocument {
    public AccreditationDocument() {
    }

    private Object documentCategory;

    public void setDocumentCategory(Object arg0) {
        documentCategory = arg0;
    }

    private Object documentName;

    public void setDocumentName(Object arg0) {
        documentName = arg0;
    }

    private Object documentType;

    public void setDocumentType(Object arg0) {
        documentType = arg0;
    }
}
