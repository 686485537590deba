// Stand-in for the host platform's CaseDetailsRequest; derived from this project's calls.
package com.crmimpl.aif.ws.kcase.lib;

public class CaseDetailsRequest {
    public CaseDetailsRequest() {
    }

    private String caseID;

    public void setCaseID(String arg0) {
        caseID = arg0;
    }
}
