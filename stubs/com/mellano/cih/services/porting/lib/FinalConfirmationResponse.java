// Stand-in for the host platform's FinalConfirmationResponse; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

public class FinalConfirmationResponse {
    public FinalConfirmationResponse() {
    }

    private String statusX9;

    public void setStatusX9(String arg0) {
        statusX9 = arg0;
    }
}
