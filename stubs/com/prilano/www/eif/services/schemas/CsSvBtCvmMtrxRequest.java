// Stand-in for the host platform's CsSvBtCvmMtrxRequest; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class CsSvBtCvmMtrxRequest {
    public CsSvBtCvmMtrxRequest() {
    }

    private com.prilano.www.eif.services.schemas.commonInOutNonMandatory commonInOutNonMandatory;

    public void setCommonInOutNonMandatory(com.prilano.www.eif.services.schemas.commonInOutNonMandatory arg0) {
        commonInOutNonMandatory = arg0;
    }

    private com.prilano.www.eif.services.schemas.eMtrxMandatory eMtrxMandatory;

    public void setEMtrxMandatory(com.prilano.www.eif.services.schemas.eMtrxMandatory arg0) {
        eMtrxMandatory = arg0;
    }

    private com.prilano.www.eif.services.schemas.eMtrxRequestType[] eMtrxRequestType;

    public void setEMtrxRequestType(com.prilano.www.eif.services.schemas.eMtrxRequestType[] arg0) {
        eMtrxRequestType = arg0;
    }
}
