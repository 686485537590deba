// Stand-in for the host platform's AccreditationInfo; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class AccreditationInfo {
    public AccreditationInfo() {
    }

    private AccreditationData[] accreditationData;

    public void setAccreditationData(AccreditationData[] arg0) {
        accreditationData = arg0;
    }

    private AccreditationDocument[] accreditationDocuments;

    public void setAccreditationDocuments(AccreditationDocument[] arg0) {
        accreditationDocuments = arg0;
    }
}
