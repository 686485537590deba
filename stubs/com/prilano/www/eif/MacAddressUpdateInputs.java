// Stand-in for the host platform's MacAddressUpdateInputs; derived from this project's calls.
package com.prilano.www.eif;

import com.mellano.aif.consumer.OperationInputs;

public class MacAddressUpdateInputs extends OperationInputs {
    private MacAddressUpdate.MacAddressUpdateRequest BODY;

    public MacAddressUpdateInputs() {
    }

    public MacAddressUpdate.MacAddressUpdateRequest getBODY() {
        return BODY;
    }

    private Object request;

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object arg0) {
        request = arg0;
    }
}
