// Stand-in for the host platform's XCreateCaseRequest; derived from this project's calls.
package com.crmimpl.crm.api.ejb.kcase.lib;

import com.crmimpl.crm.api.webservices.common.library.CaseAvo;

public class XCreateCaseRequest {
    public XCreateCaseRequest() {
    }

    public CaseAvo getCaseAvo() {
        return null;
    }

    public Object getContactID() {
        return null;
    }

    public Object getSourceSystemCode() {
        return null;
    }
}
