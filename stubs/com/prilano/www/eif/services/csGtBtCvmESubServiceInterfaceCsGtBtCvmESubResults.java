// Stand-in for the host platform's csGtBtCvmESubServiceInterfaceCsGtBtCvmESubResults; derived from this project's calls.
package com.prilano.www.eif.services;

public class csGtBtCvmESubServiceInterfaceCsGtBtCvmESubResults {
    private RetType retType;

    public RetType getRetType() {
        return retType;
    }
}
