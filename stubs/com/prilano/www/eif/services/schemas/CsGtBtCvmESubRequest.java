// Stand-in for the host platform's CsGtBtCvmESubRequest; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class CsGtBtCvmESubRequest {
    private commonInOutNonMandatory commonInOutNonMandatory;
    private eSubMandatory ESubMandatory;
    private eSubRequestType[] ESubRequestType;

    public CsGtBtCvmESubRequest() {
    }

    public void setCommonInOutNonMandatory(com.prilano.www.eif.services.schemas.commonInOutNonMandatory arg0) {
        commonInOutNonMandatory = arg0;
    }

    public void setESubMandatory(com.prilano.www.eif.services.schemas.eSubMandatory arg0) {
        ESubMandatory = arg0;
    }

    public eSubMandatory getESubMandatory() {
        return ESubMandatory;
    }

    public void setESubRequestType(com.prilano.www.eif.services.schemas.eSubRequestType[] arg0) {
        ESubRequestType = arg0;
    }

    public eSubRequestType[] getESubRequestType() {
        return ESubRequestType;
    }
}
