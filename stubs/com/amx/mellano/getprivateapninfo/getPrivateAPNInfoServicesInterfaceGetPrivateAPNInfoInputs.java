// Stand-in for the host platform's getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs; derived from this project's calls.
package com.amx.mellano.getprivateapninfo;

import com.mellano.aif.consumer.OperationInputs;

public class getPrivateAPNInfoServicesInterfaceGetPrivateAPNInfoInputs extends OperationInputs {
    private Object mRequest;

    public Object getMRequest() {
        return mRequest;
    }

    public void setMRequest(Object arg0) {
        mRequest = arg0;
    }
}
