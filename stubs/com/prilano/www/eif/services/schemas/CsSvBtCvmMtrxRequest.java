// Stand-in for the host platform's CsSvBtCvmMtrxRequest; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class CsSvBtCvmMtrxRequest {
    public CsSvBtCvmMtrxRequest() {
    }

    public void setCommonInOutNonMandatory(com.prilano.www.eif.services.schemas.commonInOutNonMandatory arg0) {
    }

    public void setEMtrxMandatory(com.prilano.www.eif.services.schemas.eMtrxMandatory arg0) {
    }

    public void setEMtrxRequestType(com.prilano.www.eif.services.schemas.eMtrxRequestType[] arg0) {
    }
}
