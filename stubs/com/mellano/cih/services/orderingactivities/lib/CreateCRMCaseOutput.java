// Stand-in for the host platform's CreateCRMCaseOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CreateCRMCaseOutput {
    public CreateCRMCaseOutput() {
    }

    private String caseIdX9;

    public void setCaseIdX9(String arg0) {
        caseIdX9 = arg0;
    }

    private String caseType1X9;

    public void setCaseType1X9(String arg0) {
        caseType1X9 = arg0;
    }

    private String caseType2X9;

    public void setCaseType2X9(String arg0) {
        caseType2X9 = arg0;
    }

    private String caseType3X9;

    public void setCaseType3X9(String arg0) {
        caseType3X9 = arg0;
    }

    private String statusX9;

    public void setStatusX9(String arg0) {
        statusX9 = arg0;
    }
}
