// Synthetic stand-in (no named type could be inferred) for results of com.prilano.www.eif.services.csGtBtCvmESubServiceInterfaceCsGtBtCvmESubResults.getRetType(...); derived from this project's calls.
package com.prilano.www.eif.services;

public class RetType {
    private com.prilano.www.eif.services.schemas.eSubResponseType[] eSubResponseType;

    public com.prilano.www.eif.services.schemas.eSubResponseType[] getESubResponseType() {
        return eSubResponseType;
    }
}
