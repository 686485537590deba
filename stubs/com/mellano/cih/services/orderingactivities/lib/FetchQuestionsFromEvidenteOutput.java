// Stand-in for the host platform's FetchQuestionsFromEvidenteOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FetchQuestionsFromEvidenteOutput {
    public FetchQuestionsFromEvidenteOutput() {
    }

    public void setQuestionnaireIDX9(String arg0) {
    }

    public void setValidationQuestionsX9(EvidenteInfo[] arg0) {
    }
}
