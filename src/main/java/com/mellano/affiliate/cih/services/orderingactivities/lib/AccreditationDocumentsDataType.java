/*
 * Pairs an accreditation type code with its document categories, forming the top of a tree of
 * category, then document type, then document name. Both fields are null until set, and nothing
 * checks the code.
 */
package com.mellano.affiliate.cih.services.orderingactivities.lib;

/**
 * Documents grid of one accreditation type: the type code and its document categories.
 */
public class AccreditationDocumentsDataType {

    private String code;
    private AccreditationDocumentsCategoryType[] documentsCategories;

    public AccreditationDocumentsDataType() {
    }

    public String getCodeX11() {
        return code;
    }

    public void setCodeX11(String code) {
        this.code = code;
    }

    public AccreditationDocumentsCategoryType[] getDocumentsCategoriesX11() {
        return documentsCategories;
    }

    public void setDocumentsCategoriesX11(AccreditationDocumentsCategoryType[] documentsCategories) {
        this.documentsCategories = documentsCategories;
    }
}
