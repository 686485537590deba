// Stand-in for the host platform's AccreditationDocuments; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class AccreditationDocuments {
    private Object documentCategoryX9;

    public Object getDocumentCategoryX9() {
        return documentCategoryX9;
    }

    private Object documentNameX9;

    public Object getDocumentNameX9() {
        return documentNameX9;
    }

    private Object documentTypeX9;

    public Object getDocumentTypeX9() {
        return documentTypeX9;
    }
}
