// Stand-in for the host platform's IsKitPreactivatedOutputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class IsKitPreactivatedOutputs {
    public IsKitPreactivatedOutputs() {
    }

    private boolean preactivatedX9;

    public void setPreactivatedX9(boolean arg0) {
        preactivatedX9 = arg0;
    }
}
