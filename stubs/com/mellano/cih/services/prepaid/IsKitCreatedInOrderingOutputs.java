// Stand-in for the host platform's IsKitCreatedInOrderingOutputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class IsKitCreatedInOrderingOutputs {
    public IsKitCreatedInOrderingOutputs() {
    }

    private boolean kitCreatedX9;

    public void setKitCreatedX9(boolean arg0) {
        kitCreatedX9 = arg0;
    }
}
