// Stand-in for the host platform's HandleGenericManualCompletionSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class HandleGenericManualCompletionSDO {
    private String manualCompletionMessageX9;

    public void setManualCompletionMessageX9(String arg0) {
        manualCompletionMessageX9 = arg0;
    }

    private String manualCompletionTitleX9;

    public void setManualCompletionTitleX9(String arg0) {
        manualCompletionTitleX9 = arg0;
    }
}
