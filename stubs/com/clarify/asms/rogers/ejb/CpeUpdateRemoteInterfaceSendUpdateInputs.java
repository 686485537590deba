// Stand-in for the host platform's CpeUpdateRemoteInterfaceSendUpdateInputs; derived from this project's calls.
package com.clarify.asms.rogers.ejb;

import com.mellano.aif.consumer.OperationInputs;

public class CpeUpdateRemoteInterfaceSendUpdateInputs extends OperationInputs {
    public CpeUpdateRemoteInterfaceSendUpdateInputs() {
    }

    private Object request;

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object arg0) {
        request = arg0;
    }
}
