// Stand-in for the host platform's SubmitAnswersToEvidenteInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class SubmitAnswersToEvidenteInput {
    private String customerIdX9;

    public String getCustomerIdX9() {
        return customerIdX9;
    }

    private String questionnaireIDX9;

    public String getQuestionnaireIDX9() {
        return questionnaireIDX9;
    }

    private EvidenteInfo[] validationResponseX9;

    public EvidenteInfo[] getValidationResponseX9() {
        return validationResponseX9;
    }
}
