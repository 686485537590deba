// Stand-in for the host platform's CreatePrepaidKitInOrderingOutputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class CreatePrepaidKitInOrderingOutputs {
    public CreatePrepaidKitInOrderingOutputs() {
    }

    private String omsOrderIDX9;

    public void setOmsOrderIDX9(String arg0) {
        omsOrderIDX9 = arg0;
    }
}
