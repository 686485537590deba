// Stand-in for the host platform's CreditScoreInformation; derived from this project's calls.
package com.amx.schema.creditcalculation.performfullcreditevaluation;

public class CreditScoreInformation {
    private AddressInfoDetails hostInstallationAddress;
    public InstallationAddress getInstallationAddress() {
        return (InstallationAddress) (Object) hostInstallationAddress;
    }

    public void setInstallationAddress(AddressInfoDetails arg0) {
        hostInstallationAddress = arg0;
    }
}
