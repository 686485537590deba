// Stand-in for the host platform's BiometricValidation; derived from this project's calls (its properties: those of the
// BiometricValidationInfo that the map BiometricValidationInfo_BiometricValidation_Claro sends as one, without the CIH suffix).
package com.amx.schema.performancemanagement.getcreditscorebycustomer;

public class BiometricValidation {
    public BiometricValidation() {
    }

    private String auditNumber;

    public void setAuditNumber(String arg0) {
        auditNumber = arg0;
    }

    private String customerID;

    public void setCustomerID(String arg0) {
        customerID = arg0;
    }

    private String errorCode;

    public void setErrorCode(String arg0) {
        errorCode = arg0;
    }

    private String errorDesc;

    public void setErrorDesc(String arg0) {
        errorDesc = arg0;
    }

    private String type;

    public void setType(String arg0) {
        type = arg0;
    }
}
