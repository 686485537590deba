// Stand-in for the host platform's RefEwm; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class RefEwm {
    public RefEwm() {
    }

    private String logicalSystemEWM;

    public void setLogicalSystemEWM(String arg0) {
        logicalSystemEWM = arg0;
    }

    private String materialDocumentNumberEWM;

    public void setMaterialDocumentNumberEWM(String arg0) {
        materialDocumentNumberEWM = arg0;
    }

    private String referenceNumberScrapping;

    public void setReferenceNumberScrapping(String arg0) {
        referenceNumberScrapping = arg0;
    }
}
