// Stand-in for the host platform's CreateExternalOrderIdOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CreateExternalOrderIdOutput {
    public CreateExternalOrderIdOutput() {
    }

    private String externalOrderIdX9;

    public void setExternalOrderIdX9(String arg0) {
        externalOrderIdX9 = arg0;
    }
}
