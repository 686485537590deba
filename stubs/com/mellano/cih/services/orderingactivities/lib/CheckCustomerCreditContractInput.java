// Stand-in for the host platform's CheckCustomerCreditContractInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.lib.AccreditationInfo;

public class CheckCustomerCreditContractInput {
    private String externalOrderIdX9;

    public AccreditationInfo getAccreditationInfoX9() {
        return null;
    }

    public <T> T getBiometricValidationListX11() {
        return null;
    }

    public String getCreditApprovalIDX11() {
        return null;
    }

    public String getCustomerIdX9() {
        return null;
    }

    public String getExternalOrderIdX9() {
        return externalOrderIdX9;
    }

    public String getInstallationAddressIDX11() {
        return null;
    }

    public String getOATypeX9() {
        return null;
    }

    public void setExternalOrderIdX9(String arg0) {
        externalOrderIdX9 = arg0;
    }
}
