// Stand-in for the host platform's AccreditationDocuments; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class AccreditationDocuments {
    public Object getDocumentCategoryX9() {
        return null;
    }

    public Object getDocumentNameX9() {
        return null;
    }

    public Object getDocumentTypeX9() {
        return null;
    }
}
