// Synthetic stand-in (no named type could be inferred) for results of com.mellano.services.cust.CRMServicesDomain.XCreateCaseAPI1CreateCaseInputs.getArg0(...); derived from this project's calls.
package com.mellano.services.cust;

import com.crmimpl.crm.api.webservices.common.library.CaseAvo;

public class Arg0 {
    public void setCaseAvo(CaseAvo arg0) {
    }
}
