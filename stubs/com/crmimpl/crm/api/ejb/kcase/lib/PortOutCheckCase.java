// Stand-in for the host platform's PortOutCheckCase; derived from this project's calls.
package com.crmimpl.crm.api.ejb.kcase.lib;

public class PortOutCheckCase {
    private String caseStatusX2;

    public String getCaseStatusX2() {
        return caseStatusX2;
    }
}
