// Stand-in for the host platform's GetOpenCasesListResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class GetOpenCasesListResponse {
    public String getCaseId() {
        return null;
    }

    public String getCaseStatus() {
        return null;
    }

    public String getCaseType1() {
        return null;
    }

    public String getCaseType2() {
        return null;
    }

    public String getCaseType3() {
        return null;
    }

    public Object getCreationDate() {
        return null;
    }

    public String getFAId() {
        return null;
    }

    public String getSubscriptionId() {
        return null;
    }
}
