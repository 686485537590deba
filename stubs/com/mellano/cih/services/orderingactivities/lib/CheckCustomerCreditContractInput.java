// Stand-in for the host platform's CheckCustomerCreditContractInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.lib.AccreditationInfo;

public class CheckCustomerCreditContractInput {
    private String externalOrderIdX9;

    private AccreditationInfo accreditationInfoX9;

    public AccreditationInfo getAccreditationInfoX9() {
        return accreditationInfoX9;
    }

    private Object biometricValidationListX11;

    public <T> T getBiometricValidationListX11() {
        return (T) biometricValidationListX11;
    }

    private String creditApprovalIDX11;

    public String getCreditApprovalIDX11() {
        return creditApprovalIDX11;
    }

    private String customerIdX9;

    public String getCustomerIdX9() {
        return customerIdX9;
    }

    public String getExternalOrderIdX9() {
        return externalOrderIdX9;
    }

    private String installationAddressIDX11;

    public String getInstallationAddressIDX11() {
        return installationAddressIDX11;
    }

    private String oATypeX9;

    public String getOATypeX9() {
        return oATypeX9;
    }

    public void setExternalOrderIdX9(String arg0) {
        externalOrderIdX9 = arg0;
    }
}
