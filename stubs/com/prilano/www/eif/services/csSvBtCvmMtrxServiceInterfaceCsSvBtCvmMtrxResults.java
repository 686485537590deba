// Stand-in for the host platform's csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxResults; derived from this project's calls.
package com.prilano.www.eif.services;

public class csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxResults {
    private RetTypeResult retType;

    public RetTypeResult getRetType() {
        return retType;
    }
}
