// Stand-in for the host platform's GetOpenCasesListResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class GetOpenCasesListResponse {
    private String caseId;

    public String getCaseId() {
        return caseId;
    }

    private String caseStatus;

    public String getCaseStatus() {
        return caseStatus;
    }

    private String caseType1;

    public String getCaseType1() {
        return caseType1;
    }

    private String caseType2;

    public String getCaseType2() {
        return caseType2;
    }

    private String caseType3;

    public String getCaseType3() {
        return caseType3;
    }

    private Object creationDate;

    public Object getCreationDate() {
        return creationDate;
    }

    private String fAId;

    public String getFAId() {
        return fAId;
    }

    private String subscriptionId;

    public String getSubscriptionId() {
        return subscriptionId;
    }
}
