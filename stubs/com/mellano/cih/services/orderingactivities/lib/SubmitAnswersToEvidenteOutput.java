// Stand-in for the host platform's SubmitAnswersToEvidenteOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class SubmitAnswersToEvidenteOutput {
    public SubmitAnswersToEvidenteOutput() {
    }

    public void setResponseFlagX9(boolean arg0) {
    }

    public void setResponseMessageX9(String arg0) {
    }
}
