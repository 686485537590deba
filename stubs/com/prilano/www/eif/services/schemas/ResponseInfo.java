// Stand-in for the host platform's ResponseInfo; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class ResponseInfo {
    private DeliveryOption[] delivery_Option;

    public DeliveryOption[] getDelivery_Option() {
        return delivery_Option;
    }

    private String return_Messege;

    public String getReturn_Messege() {
        return return_Messege;
    }

    private String return_Status;

    public String getReturn_Status() {
        return return_Status;
    }
}
