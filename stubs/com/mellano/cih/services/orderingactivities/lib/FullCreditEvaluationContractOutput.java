// Stand-in for the host platform's FullCreditEvaluationContractOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FullCreditEvaluationContractOutput {
    public FullCreditEvaluationContractOutput() {
    }

    public void setConditionsX9(OAConditions[] arg0) {
    }

    public void setDescriptionX9(String arg0) {
    }

    public void setDocumentsX9(String[] arg0) {
    }

    public void setExceptionsX9(String arg0) {
    }

    public void setExtraDocumentsX9(String[] arg0) {
    }

    public void setHomeVisitRequiredX9(String arg0) {
    }

    public void setIsOverrideImmediatePaymentX9(String arg0) {
    }

    public void setNumberOfRCInAdvanceX9(String arg0) {
    }

    public void setReferenceNumberX9(String arg0) {
    }

    public void setServiceExecutionMessageX9(String arg0) {
    }

    public void setStatusX9(String arg0) {
    }
}
