/*
 * Groups document types under one category name. The documentsTypes array is stored and returned
 * as the same reference, so a caller that edits it edits this object, and it is null until set.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * A document category and its document types.
 */
public class AccreditationDocumentsCategoryType {

    private String documentCategory;
    private AccreditationDocumentsTypeType[] documentsTypes;

    public AccreditationDocumentsCategoryType() {
    }

    public String getDocumentCategoryX11() {
        return documentCategory;
    }

    public void setDocumentCategoryX11(String documentCategory) {
        this.documentCategory = documentCategory;
    }

    public AccreditationDocumentsTypeType[] getDocumentsTypesX11() {
        return documentsTypes;
    }

    public void setDocumentsTypesX11(AccreditationDocumentsTypeType[] documentsTypes) {
        this.documentsTypes = documentsTypes;
    }
}
