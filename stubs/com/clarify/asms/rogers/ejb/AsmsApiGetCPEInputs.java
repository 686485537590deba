// Stand-in for the host platform's AsmsApiGetCPEInputs; derived from this project's calls.
package com.clarify.asms.rogers.ejb;

import com.mellano.aif.consumer.OperationInputs;

public class AsmsApiGetCPEInputs extends OperationInputs {
    public AsmsApiGetCPEInputs() {
    }

    private Object request;

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object arg0) {
        request = arg0;
    }
}
