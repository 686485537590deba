// Stand-in for the host platform's SubmitAnswersToEvidenteOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class SubmitAnswersToEvidenteOutput {
    public SubmitAnswersToEvidenteOutput() {
    }

    private boolean responseFlagX9;

    public void setResponseFlagX9(boolean arg0) {
        responseFlagX9 = arg0;
    }

    private String responseMessageX9;

    public void setResponseMessageX9(String arg0) {
        responseMessageX9 = arg0;
    }
}
