// Synthetic stand-in (no named type could be inferred) for results of com.prilano.www.eif.services.csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxResults.getRetType(...); derived from this project's calls.
package com.prilano.www.eif.services;

public class RetTypeResult {
    private com.prilano.www.eif.services.schemas.commonInOutNonMandatory commonInOutNonMandatory;

    public com.prilano.www.eif.services.schemas.commonInOutNonMandatory getCommonInOutNonMandatory() {
        return commonInOutNonMandatory;
    }
}
