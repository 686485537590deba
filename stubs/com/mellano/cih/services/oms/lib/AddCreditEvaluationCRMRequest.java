// Stand-in for the host platform's AddCreditEvaluationCRMRequest; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.crmimpl.crm.api.ejb.creditevaluation.lib.RetrieveCreditEvaluationResponse;

public class AddCreditEvaluationCRMRequest {
    private CreditChileCEData chileCEDataX9;

    public AddCreditEvaluationCRMRequest() {
    }

    public CreditChileCEData getChileCEDataX9() {
        return chileCEDataX9;
    }

    public void setAdditionalInfoArrayX9(CreditAdditionalInfo[] arg0) {
    }

    public void setAffiliateIDX9(String arg0) {
    }

    public void setChileCEDataX9(CreditChileCEData arg0) {
        chileCEDataX9 = arg0;
    }

    public void setCountryX9(String arg0) {
    }

    public void setCreditEvalContactInfoX9(CreditEvalContactInfo arg0) {
    }

    public void setCreditEvaluationForLightCEEX2X11(RetrieveCreditEvaluationResponse arg0) {
    }

    public void setCreditEvaluationResultX9(String arg0) {
    }

    public void setCreditScoreX9(String arg0) {
    }

    public void setCustomerIdX9(String arg0) {
    }

    public void setEvaluationTypeX9(String arg0) {
    }

    public void setOrderIdX9(String arg0) {
    }

    public void setRetrievalDataX9(String arg0) {
    }
}
