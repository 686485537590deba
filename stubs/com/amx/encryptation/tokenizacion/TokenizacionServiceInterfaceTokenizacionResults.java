// Stand-in for the host platform's TokenizacionServiceInterfaceTokenizacionResults; derived from this project's calls.
package com.amx.encryptation.tokenizacion;

import com.mellano.aif.consumer.OperationResults;

public class TokenizacionServiceInterfaceTokenizacionResults extends OperationResults {
    private Object mResponse;

    public Object getMResponse() {
        return mResponse;
    }
}
