// Stand-in for the host platform's EvidenteOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EvidenteOutput {
    public EvidenteOutput() {
    }

    private String evidenteOrderActionsX9;

    public void setEvidenteOrderActionsX9(String arg0) {
        evidenteOrderActionsX9 = arg0;
    }

    private String questionnaireIDX9;

    public void setQuestionnaireIDX9(String arg0) {
        questionnaireIDX9 = arg0;
    }

    private EvidenteInfo[] validationQuestionsX9;

    public void setValidationQuestionsX9(EvidenteInfo[] arg0) {
        validationQuestionsX9 = arg0;
    }
}
