// Stand-in for the host platform's CreditScoreInformation; derived from this project's calls.
package com.amx.schema.creditcalculation.performfullcreditevaluation;

public class CreditScoreInformation {
    private AddressInfoDetails installationAddress;
    public AddressInfoDetails getInstallationAddress() {
        return installationAddress;
    }

    public void setInstallationAddress(AddressInfoDetails arg0) {
        installationAddress = arg0;
    }
}
