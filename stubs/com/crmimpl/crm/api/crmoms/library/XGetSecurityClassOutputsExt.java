// Stand-in for the host platform's XGetSecurityClassOutputsExt; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.library;

public class XGetSecurityClassOutputsExt {
    private Object isUserValidInd;

    public Object getIsUserValidInd() {
        return isUserValidInd;
    }
}
