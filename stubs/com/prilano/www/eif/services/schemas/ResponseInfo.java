// Stand-in for the host platform's ResponseInfo; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class ResponseInfo {
    public DeliveryOption[] getDelivery_Option() {
        return null;
    }

    public String getReturn_Messege() {
        return null;
    }

    public String getReturn_Status() {
        return null;
    }
}
