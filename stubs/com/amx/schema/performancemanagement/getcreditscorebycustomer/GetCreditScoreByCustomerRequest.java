// Stand-in for the host platform's GetCreditScoreByCustomerRequest; derived from this project's calls.
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class GetCreditScoreByCustomerRequest {
    private CreditScoreInformation hostCreditScoreInformation;
    private AffiliateInformation hostAffiliateInformation;
    private AccreditationInfo hostAccreditationInfo;
    public GetCreditScoreByCustomerRequest() {
    }

    public Object getAccreditationInfo() {
        return (Object) (Object) hostAccreditationInfo;
    }

    public Object getAffiliateInformation() {
        return (Object) (Object) hostAffiliateInformation;
    }

    public Object getCreditScoreInformation() {
        return (Object) (Object) hostCreditScoreInformation;
    }

    public void setAccreditationInfo(AccreditationInfo arg0) {
        hostAccreditationInfo = arg0;
    }

    public void setAffiliateInformation(AffiliateInformation arg0) {
        hostAffiliateInformation = arg0;
    }

    private BiometricValidation[] biometricValidation;

    public void setBiometricValidation(BiometricValidation[] arg0) {
        biometricValidation = arg0;
    }

    public void setBiometricValidation(int arg0, BiometricValidation arg1) {
    }

    private String creditApprovalID;

    public void setCreditApprovalID(String arg0) {
        creditApprovalID = arg0;
    }

    public void setCreditScoreInformation(CreditScoreInformation arg0) {
        hostCreditScoreInformation = arg0;
    }
}
