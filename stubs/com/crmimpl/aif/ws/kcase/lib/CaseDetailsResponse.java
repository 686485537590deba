// Stand-in for the host platform's CaseDetailsResponse; derived from this project's calls.
package com.crmimpl.aif.ws.kcase.lib;

public class CaseDetailsResponse {
    private Object caseStatus;

    public Object getCaseStatus() {
        return caseStatus;
    }
}
