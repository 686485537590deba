// Stand-in for the host platform's XCreateCaseRequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.kcase.lib;

import com.crmimpl.crm.api.webservices.common.library.CaseAvo;

public class XCreateCaseRequest {
    public XCreateCaseRequest() {
    }

    private CaseAvo caseAvo;

    public CaseAvo getCaseAvo() {
        return caseAvo;
    }

    public void setCaseAvo(CaseAvo arg0) {
        caseAvo = arg0;
    }

    private Object contactID;

    public Object getContactID() {
        return contactID;
    }

    private Object sourceSystemCode;

    public Object getSourceSystemCode() {
        return sourceSystemCode;
    }
}
