// Stand-in for the host platform's AccreditationInfo; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class AccreditationInfo {
    public AccreditationInfo() {
    }

    private String keyX2;

    public void setKeyX2(String arg0) {
        keyX2 = arg0;
    }

    private String valueX2;

    public void setValueX2(String arg0) {
        valueX2 = arg0;
    }
}
