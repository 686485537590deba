// Stand-in for the host platform's Header; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class Header {
    public Header() {
    }

    private Object orderId;

    public Object getOrderId() {
        return orderId;
    }

    private String documentDate;

    public void setDocumentDate(String arg0) {
        documentDate = arg0;
    }

    private String postingDateDocument;

    public void setPostingDateDocument(String arg0) {
        postingDateDocument = arg0;
    }

    private String referenceDocumentNumber;

    public void setReferenceDocumentNumber(String arg0) {
        referenceDocumentNumber = arg0;
    }
}
