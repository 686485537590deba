// Stand-in for the host platform's AccreditationInfo; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class AccreditationInfo {
    public AccreditationInfo() {
    }

    public void setAccreditationData(AccreditationData[] arg0) {
    }

    public void setAccreditationDocuments(AccreditationDocument[] arg0) {
    }
}
