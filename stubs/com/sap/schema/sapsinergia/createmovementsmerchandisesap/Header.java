// Stand-in for the host platform's Header; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class Header {
    public Header() {
    }

    private Object orderId;

    public Object getOrderId() {
        return orderId;
    }

    public void setDocumentDate(String arg0) {
    }

    public void setPostingDateDocument(String arg0) {
    }

    public void setReferenceDocumentNumber(String arg0) {
    }
}
