// Stand-in for the host platform's PortOutCheckOutput; derived from this project's calls.
package com.crmimpl.crm.api.ejb.kcase.lib;

public class PortOutCheckOutput {
    private PortOutCheckCase[] caseListX2;

    public PortOutCheckCase[] getCaseListX2() {
        return caseListX2;
    }

    public PortOutCheckCase getCaseListX2(int arg0) {
        return caseListX2[arg0];
    }

    private String msisdnX2;

    public String getMsisdnX2() {
        return msisdnX2;
    }
}
