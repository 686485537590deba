// Stand-in for the host platform's CsGtBtCvmESubRequest; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class CsGtBtCvmESubRequest {
    public CsGtBtCvmESubRequest() {
    }

    public void setCommonInOutNonMandatory(com.prilano.www.eif.services.schemas.commonInOutNonMandatory arg0) {
    }

    public void setESubMandatory(com.prilano.www.eif.services.schemas.eSubMandatory arg0) {
    }

    public void setESubRequestType(com.prilano.www.eif.services.schemas.eSubRequestType[] arg0) {
    }
}
