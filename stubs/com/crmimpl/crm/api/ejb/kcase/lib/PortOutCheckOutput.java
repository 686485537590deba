// Stand-in for the host platform's PortOutCheckOutput; derived from this project's calls.
package com.crmimpl.crm.api.ejb.kcase.lib;

public class PortOutCheckOutput {
    public PortOutCheckCase[] getCaseListX2() {
        return null;
    }

    public CaseListX2 getCaseListX2(int arg0) {
        return null;
    }

    public String getMsisdnX2() {
        return null;
    }
}
