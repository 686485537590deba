// Stand-in for the host platform's AccreditationInfo; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class AccreditationInfo {
    public AccreditationInfo() {
    }

    public void setKeyX2(String arg0) {
    }

    public void setValueX2(String arg0) {
    }
}
