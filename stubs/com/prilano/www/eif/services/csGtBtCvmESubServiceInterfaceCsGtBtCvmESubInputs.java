// Stand-in for the host platform's csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs; derived from this project's calls.
package com.prilano.www.eif.services;

import com.prilano.www.eif.services.schemas.CsGtBtCvmESubRequest;

public class csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs {
    public csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs() {
    }

    private CsGtBtCvmESubRequest parameters;

    public void setParameters(CsGtBtCvmESubRequest arg0) {
        parameters = arg0;
    }

    public CsGtBtCvmESubRequest getParameters() {
        return parameters;
    }
}
