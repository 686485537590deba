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

    private CreditAdditionalInfo[] additionalInfoArrayX9;

    public void setAdditionalInfoArrayX9(CreditAdditionalInfo[] arg0) {
        additionalInfoArrayX9 = arg0;
    }

    private String affiliateIDX9;

    public void setAffiliateIDX9(String arg0) {
        affiliateIDX9 = arg0;
    }

    public void setChileCEDataX9(CreditChileCEData arg0) {
        chileCEDataX9 = arg0;
    }

    private String countryX9;

    public void setCountryX9(String arg0) {
        countryX9 = arg0;
    }

    private CreditEvalContactInfo creditEvalContactInfoX9;

    public void setCreditEvalContactInfoX9(CreditEvalContactInfo arg0) {
        creditEvalContactInfoX9 = arg0;
    }

    private RetrieveCreditEvaluationResponse creditEvaluationForLightCEEX2X11;

    public void setCreditEvaluationForLightCEEX2X11(RetrieveCreditEvaluationResponse arg0) {
        creditEvaluationForLightCEEX2X11 = arg0;
    }

    private String creditEvaluationResultX9;

    public void setCreditEvaluationResultX9(String arg0) {
        creditEvaluationResultX9 = arg0;
    }

    private String creditScoreX9;

    public void setCreditScoreX9(String arg0) {
        creditScoreX9 = arg0;
    }

    private String customerIdX9;

    public void setCustomerIdX9(String arg0) {
        customerIdX9 = arg0;
    }

    private String evaluationTypeX9;

    public void setEvaluationTypeX9(String arg0) {
        evaluationTypeX9 = arg0;
    }

    private String orderIdX9;

    public void setOrderIdX9(String arg0) {
        orderIdX9 = arg0;
    }

    private String retrievalDataX9;

    public void setRetrievalDataX9(String arg0) {
        retrievalDataX9 = arg0;
    }
}
