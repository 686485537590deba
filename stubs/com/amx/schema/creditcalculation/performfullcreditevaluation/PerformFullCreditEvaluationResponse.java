// Stand-in for the host platform's PerformFullCreditEvaluationResponse; derived from this project's calls.
package com.amx.schema.creditcalculation.performfullcreditevaluation;

import java.util.List;

public class PerformFullCreditEvaluationResponse {
    public Conditions[] getConditions() {
        return null;
    }

    public String[] getContactIDs() {
        return null;
    }

    public String getCreditApprovalIDOutput() {
        return null;
    }

    public String getCreditRefNumber() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String[] getDocuments() {
        return null;
    }

    public List<String> getExceptions() {
        return null;
    }

    public String[] getExtraDocuments() {
        return null;
    }

    public String getInstallationFee() {
        return null;
    }

    public String getStatus() {
        return null;
    }

    public boolean isHomeVisitRequired() {
        return false;
    }
}
