// Stand-in for the host platform's PortOutCheckOutput; derived from this project's calls.
package com.crmimpl.crm.api.ejb.kcase.lib;

public class PortOutCheckOutput {
    private PortOutCheckCase[] caseListX2;

    public PortOutCheckCase[] getCaseListX2() {
        return caseListX2;
    }

    public CaseListX2 getCaseListX2(int arg0) {
        return null;
    }

    private String msisdnX2;

    public String getMsisdnX2() {
        return msisdnX2;
    }
}
