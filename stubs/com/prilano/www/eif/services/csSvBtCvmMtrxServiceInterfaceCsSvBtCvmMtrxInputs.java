// Stand-in for the host platform's csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs; derived from this project's calls.
package com.prilano.www.eif.services;

import com.prilano.www.eif.services.schemas.CsSvBtCvmMtrxRequest;

public class csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs {
    public csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs() {
    }

    private CsSvBtCvmMtrxRequest parameters;

    public void setParameters(CsSvBtCvmMtrxRequest arg0) {
        parameters = arg0;
    }
}
