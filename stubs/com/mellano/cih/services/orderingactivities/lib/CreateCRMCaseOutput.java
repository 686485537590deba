// Stand-in for the host platform's CreateCRMCaseOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CreateCRMCaseOutput {
    public CreateCRMCaseOutput() {
    }

    public void setCaseIdX9(String arg0) {
    }

    public void setCaseType1X9(String arg0) {
    }

    public void setCaseType2X9(String arg0) {
    }

    public void setCaseType3X9(String arg0) {
    }

    public void setStatusX9(String arg0) {
    }
}
