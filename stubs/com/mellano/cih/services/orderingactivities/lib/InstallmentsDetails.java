// Stand-in for the host platform's InstallmentsDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class InstallmentsDetails {
    public InstallmentsDetails() {
    }

    private String makeX9;

    public void setMakeX9(String arg0) {
        makeX9 = arg0;
    }

    private String modelX9;

    public void setModelX9(String arg0) {
        modelX9 = arg0;
    }

    private String numberOfInstallmentsX9;

    public void setNumberOfInstallmentsX9(String arg0) {
        numberOfInstallmentsX9 = arg0;
    }

    private String oA_IDX9;

    public void setOA_IDX9(String arg0) {
        oA_IDX9 = arg0;
    }

    private String totalInstallmentsTaxAndInterestsX9;

    public void setTotalInstallmentsTaxAndInterestsX9(String arg0) {
        totalInstallmentsTaxAndInterestsX9 = arg0;
    }
}
