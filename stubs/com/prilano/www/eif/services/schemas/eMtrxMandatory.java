// Stand-in for the host platform's eMtrxMandatory; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class eMtrxMandatory {
    public eMtrxMandatory() {
    }

    public void setCommonInMandatory(com.prilano.www.eif.services.schemas.commonInMandatory arg0) {
    }

    public void setCvmSvMode(String arg0) {
    }
}
