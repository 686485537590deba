/*
 * Names one document type and lists its document names, each wrapped in an STRHolder rather than
 * kept as a plain String; the array is kept by reference and is null until set.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * A document type and the names of its documents.
 */
public class AccreditationDocumentsTypeType {

    private String documentType;
    private STRHolder[] documentNames;

    public AccreditationDocumentsTypeType() {
    }

    public String getDocumentTypeX11() {
        return documentType;
    }

    public void setDocumentTypeX11(String documentType) {
        this.documentType = documentType;
    }

    public STRHolder[] getDocumentNamesX11() {
        return documentNames;
    }

    public void setDocumentNamesX11(STRHolder[] documentNames) {
        this.documentNames = documentNames;
    }
}
