// Stand-in for the host platform's RefEwm; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class RefEwm {
    public RefEwm() {
    }

    public void setLogicalSystemEWM(String arg0) {
    }

    public void setMaterialDocumentNumberEWM(String arg0) {
    }

    public void setReferenceNumberScrapping(String arg0) {
    }
}
