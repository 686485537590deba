// Stand-in for the host platform's IsKitPreactivatedOutputs; derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class IsKitPreactivatedOutputs {
    public IsKitPreactivatedOutputs() {
    }

    public void setPreactivatedX9(boolean arg0) {
    }
}
