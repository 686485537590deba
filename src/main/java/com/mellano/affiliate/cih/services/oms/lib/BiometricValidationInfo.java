package com.mellano.affiliate.cih.services.oms.lib;

/**
 * One biometric validation result of a customer, as exchanged with the CRM front end and the credit check.
 * Plain holder; no value is validated or given a default.
 */
public class BiometricValidationInfo {

    private String auditNumber;
    private String customerID;
    private String errorCode;
    private String errorDesc;
    private String type;

    public BiometricValidationInfo() {
    }

    public String getAuditNumberX11() {
        return auditNumber;
    }

    public void setAuditNumberX11(String auditNumber) {
        this.auditNumber = auditNumber;
    }

    public String getCustomerIDX11() {
        return customerID;
    }

    public void setCustomerIDX11(String customerID) {
        this.customerID = customerID;
    }

    public String getErrorCodeX11() {
        return errorCode;
    }

    public void setErrorCodeX11(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescX11() {
        return errorDesc;
    }

    public void setErrorDescX11(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getTypeX11() {
        return type;
    }

    public void setTypeX11(String type) {
        this.type = type;
    }
}
