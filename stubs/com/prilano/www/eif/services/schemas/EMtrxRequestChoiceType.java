// Synthetic stand-in (no named type could be inferred) for results of com.prilano.www.eif.services.schemas.eMtrxRequestType.getEMtrxRequestChoiceType(...); derived from this project's calls.
package com.prilano.www.eif.services.schemas;

public class EMtrxRequestChoiceType {
    private String rowid;

    public void setRowid(String arg0) {
        rowid = arg0;
    }
}
