// Stand-in for the host platform's SubmitAnswersToEvidenteInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class SubmitAnswersToEvidenteInput {
    public String getCustomerIdX9() {
        return null;
    }

    public String getQuestionnaireIDX9() {
        return null;
    }

    public EvidenteInfo[] getValidationResponseX9() {
        return null;
    }
}
