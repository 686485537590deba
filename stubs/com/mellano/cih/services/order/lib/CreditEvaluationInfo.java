// Stand-in for the host platform's CreditEvaluationInfo; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.oms.lib.AddCreditEvaluationCRMRequest;

public class CreditEvaluationInfo {
    private Object creditEvaluationCRMX9;
    public CreditEvaluationInfo() {
    }

    public AddCreditEvaluationCRMRequest getCreditEvaluationCRMX9() {
        return (AddCreditEvaluationCRMRequest) creditEvaluationCRMX9;
    }

    public void setCreditEvaluationCRMX9(Object arg0) {
        creditEvaluationCRMX9 = arg0;
    }

    private String[] documentsListX9;

    public void setDocumentsListX9(String[] arg0) {
        documentsListX9 = arg0;
    }

    private String[] extraDocumentsListX9;

    public void setExtraDocumentsListX9(String[] arg0) {
        extraDocumentsListX9 = arg0;
    }
}
