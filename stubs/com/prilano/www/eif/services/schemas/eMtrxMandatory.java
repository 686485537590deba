// Stand-in for the host platform's eMtrxMandatory; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class eMtrxMandatory {
    public eMtrxMandatory() {
    }

    private com.prilano.www.eif.services.schemas.commonInMandatory commonInMandatory;

    public void setCommonInMandatory(com.prilano.www.eif.services.schemas.commonInMandatory arg0) {
        commonInMandatory = arg0;
    }

    private String cvmSvMode;

    public void setCvmSvMode(String arg0) {
        cvmSvMode = arg0;
    }
}
