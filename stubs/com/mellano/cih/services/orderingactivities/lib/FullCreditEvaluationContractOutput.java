// Stand-in for the host platform's FullCreditEvaluationContractOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FullCreditEvaluationContractOutput {
    public FullCreditEvaluationContractOutput() {
    }

    private OAConditions[] conditionsX9;

    public void setConditionsX9(OAConditions[] arg0) {
        conditionsX9 = arg0;
    }

    private String descriptionX9;

    public void setDescriptionX9(String arg0) {
        descriptionX9 = arg0;
    }

    private String[] documentsX9;

    public void setDocumentsX9(String[] arg0) {
        documentsX9 = arg0;
    }

    private String exceptionsX9;

    public void setExceptionsX9(String arg0) {
        exceptionsX9 = arg0;
    }

    private String[] extraDocumentsX9;

    public void setExtraDocumentsX9(String[] arg0) {
        extraDocumentsX9 = arg0;
    }

    private String homeVisitRequiredX9;

    public void setHomeVisitRequiredX9(String arg0) {
        homeVisitRequiredX9 = arg0;
    }

    private String isOverrideImmediatePaymentX9;

    public void setIsOverrideImmediatePaymentX9(String arg0) {
        isOverrideImmediatePaymentX9 = arg0;
    }

    private String numberOfRCInAdvanceX9;

    public void setNumberOfRCInAdvanceX9(String arg0) {
        numberOfRCInAdvanceX9 = arg0;
    }

    private String referenceNumberX9;

    public void setReferenceNumberX9(String arg0) {
        referenceNumberX9 = arg0;
    }

    private String serviceExecutionMessageX9;

    public void setServiceExecutionMessageX9(String arg0) {
        serviceExecutionMessageX9 = arg0;
    }

    private String statusX9;

    public void setStatusX9(String arg0) {
        statusX9 = arg0;
    }
}
