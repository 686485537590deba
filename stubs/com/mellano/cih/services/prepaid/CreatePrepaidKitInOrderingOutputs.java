// Stand-in for the host platform's CreatePrepaidKitInOrderingOutputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class CreatePrepaidKitInOrderingOutputs {
    public CreatePrepaidKitInOrderingOutputs() {
    }

    public void setOmsOrderIDX9(String arg0) {
    }
}
