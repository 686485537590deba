// Stand-in for the host platform's PerformFullCreditEvaluationResponse; derived from this project's calls.
package com.amx.schema.creditcalculation.performfullcreditevaluation;

import java.util.List;

public class PerformFullCreditEvaluationResponse {
    private Conditions[] conditions;

    public Conditions[] getConditions() {
        return conditions;
    }

    private String[] contactIDs;

    public String[] getContactIDs() {
        return contactIDs;
    }

    private String creditApprovalIDOutput;

    public String getCreditApprovalIDOutput() {
        return creditApprovalIDOutput;
    }

    private String creditRefNumber;

    public String getCreditRefNumber() {
        return creditRefNumber;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    private String[] documents;

    public String[] getDocuments() {
        return documents;
    }

    private List<String> exceptions;

    public List<String> getExceptions() {
        return exceptions;
    }

    private String[] extraDocuments;

    public String[] getExtraDocuments() {
        return extraDocuments;
    }

    private String installationFee;

    public String getInstallationFee() {
        return installationFee;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    private boolean homeVisitRequired;

    public boolean isHomeVisitRequired() {
        return homeVisitRequired;
    }
}
