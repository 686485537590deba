// Synthetic stand-in (no named type could be inferred) for results of com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckOutput.getCaseListX2(...); derived from this project's calls.
package com.crmimpl.crm.api.ejb.kcase.lib;

public class CaseListX2 {
    private String caseStatusX2;

    public String getCaseStatusX2() {
        return caseStatusX2;
    }
}
