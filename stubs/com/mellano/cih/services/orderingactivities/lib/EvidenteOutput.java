// Stand-in for the host platform's EvidenteOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EvidenteOutput {
    public EvidenteOutput() {
    }

    public void setEvidenteOrderActionsX9(String arg0) {
    }

    public void setQuestionnaireIDX9(String arg0) {
    }

    public void setValidationQuestionsX9(EvidenteInfo[] arg0) {
    }
}
