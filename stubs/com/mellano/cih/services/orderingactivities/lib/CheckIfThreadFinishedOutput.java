// Stand-in for the host platform's CheckIfThreadFinishedOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CheckIfThreadFinishedOutput {
    public CheckIfThreadFinishedOutput() {
    }

    private boolean isThreadFinshedX9;

    public void setIsThreadFinshedX9(boolean arg0) {
        isThreadFinshedX9 = arg0;
    }
}
