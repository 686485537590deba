// Stand-in for the host platform's TokenizacionServiceInterfaceTokenizacionInputs; derived from this project's calls.
package com.amx.encryptation.tokenizacion;

import com.mellano.aif.consumer.OperationInputs;

public class TokenizacionServiceInterfaceTokenizacionInputs extends OperationInputs {
    private Object mRequest;

    public Object getMRequest() {
        return mRequest;
    }

    public void setMRequest(Object arg0) {
        mRequest = arg0;
    }
}
