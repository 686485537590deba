// Stand-in for the host platform's InstallmentsDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class InstallmentsDetails {
    public InstallmentsDetails() {
    }

    public void setMakeX9(String arg0) {
    }

    public void setModelX9(String arg0) {
    }

    public void setNumberOfInstallmentsX9(String arg0) {
    }

    public void setOA_IDX9(String arg0) {
    }

    public void setTotalInstallmentsTaxAndInterestsX9(String arg0) {
    }
}
