// Stand-in for the host platform's HandleGenericManualCompletionSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class HandleGenericManualCompletionSDO {
    public void setManualCompletionMessageX9(String arg0) {
    }

    public void setManualCompletionTitleX9(String arg0) {
    }
}
