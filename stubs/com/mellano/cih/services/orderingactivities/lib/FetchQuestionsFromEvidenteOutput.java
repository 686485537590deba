// Stand-in for the host platform's FetchQuestionsFromEvidenteOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FetchQuestionsFromEvidenteOutput {
    public FetchQuestionsFromEvidenteOutput() {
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
