// Stand-in for the host platform's eSubMandatory; derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class eSubMandatory {
    public eSubMandatory() {
    }

    public void setCommonInMandatory(com.prilano.www.eif.services.schemas.commonInMandatory arg0) {
    }
}
