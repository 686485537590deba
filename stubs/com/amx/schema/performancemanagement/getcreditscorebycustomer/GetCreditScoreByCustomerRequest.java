// Stand-in for the host platform's GetCreditScoreByCustomerRequest; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class GetCreditScoreByCustomerRequest {
    private CreditScoreInformation creditScoreInformation;
    private AffiliateInformation affiliateInformation;
    private AccreditationInfo accreditationInfo;
    public GetCreditScoreByCustomerRequest() {
    }

    public Object getAccreditationInfo() {
        return accreditationInfo;
    }

    public Object getAffiliateInformation() {
        return affiliateInformation;
    }

    public Object getCreditScoreInformation() {
        return creditScoreInformation;
    }

    public void setAccreditationInfo(AccreditationInfo arg0) {
        accreditationInfo = arg0;
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
        affiliateInformation = arg0;
    }

    private BiometricValidation[] biometricValidation;

    public void setBiometricValidation(BiometricValidation[] arg0) {
        biometricValidation = arg0;
    }

    public void setBiometricValidation(int arg0, BiometricValidation arg1) {
        biometricValidation[arg0] = arg1;
    }

    private String creditApprovalID;

    public void setCreditApprovalID(String arg0) {
        creditApprovalID = arg0;
    }

    public void setCreditScoreInformation(CreditScoreInformation arg0) {
        creditScoreInformation = arg0;
    }
}
