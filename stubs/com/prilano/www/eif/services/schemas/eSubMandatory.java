// Stand-in for the host platform's eSubMandatory; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class eSubMandatory {
    private commonInMandatory commonInMandatory;

    public eSubMandatory() {
    }

    public void setCommonInMandatory(com.prilano.www.eif.services.schemas.commonInMandatory arg0) {
        commonInMandatory = arg0;
    }

    public commonInMandatory getCommonInMandatory() {
        return commonInMandatory;
    }
}
