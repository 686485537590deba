// Stand-in for the host platform's CancelPortInServiceInterfaceCancelPortInInputs; derived from this project's calls.
package com.amx.portability.cancelportin;

import com.mellano.aif.consumer.OperationInputs;

public class CancelPortInServiceInterfaceCancelPortInInputs extends OperationInputs {
    public CancelPortInServiceInterfaceCancelPortInInputs() {
    }

    private Object mRequest;

    public Object getMRequest() {
        return mRequest;
    }

    public void setMRequest(Object arg0) {
        mRequest = arg0;
    }
}
