// Stand-in for the host platform's CreditScoreInformation; derived from this project's calls.
package com.amx.schema.creditcalculation.performfullcreditevaluation;

public class CreditScoreInformation {
    public InstallationAddress getInstallationAddress() {
        return null;
    }

    public void setInstallationAddress(AddressInfoDetails arg0) {
    }
}
