package com.mellano.affiliate.cih.services.oms.lib;

/**
 * Biometric check details of one customer: its validation results, whether it was authenticated
 * (null when not known) and, in CW, the related order actions.
 * Plain holder; no value is validated or given a default.
 */
public class BiometricCustomerInfo {

    private String customerId;
    private String customerName;
    private Boolean isAuthenticated;
    private BiometricValidationInfo[] biometricInfoList;
    private String[] relatedOrderActions;

    public BiometricCustomerInfo() {
    }

    public String getCustomerIdX11() {
        return customerId;
    }

    public void setCustomerIdX11(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerNameX11() {
        return customerName;
    }

    public void setCustomerNameX11(String customerName) {
        this.customerName = customerName;
    }

    public Boolean getIsAuthenticatedX11() {
        return isAuthenticated;
    }

    public void setIsAuthenticatedX11(Boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public BiometricValidationInfo[] getBiometricInfoListX11() {
        return biometricInfoList;
    }

    public void setBiometricInfoListX11(BiometricValidationInfo[] biometricInfoList) {
        this.biometricInfoList = biometricInfoList;
    }

    public String[] getRelatedOrderActionsX11() {
        return relatedOrderActions;
    }

    public void setRelatedOrderActionsX11(String[] relatedOrderActions) {
        this.relatedOrderActions = relatedOrderActions;
    }
}
