// Stand-in for the host platform's GetCreditScoreByCustomerRequest; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class GetCreditScoreByCustomerRequest {
    public GetCreditScoreByCustomerRequest() {
    }

    public Object getAccreditationInfo() {
        return null;
    }

    public Object getAffiliateInformation() {
        return null;
    }

    public Object getCreditScoreInformation() {
        return null;
    }

    public void setAccreditationInfo(AccreditationInfo arg0) {
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
    }

    public void setBiometricValidation(BiometricValidation[] arg0) {
    }

    public void setBiometricValidation(int arg0, BiometricValidation arg1) {
    }

    public void setCreditApprovalID(String arg0) {
    }

    public void setCreditScoreInformation(CreditScoreInformation arg0) {
    }
}
