// Stand-in for the host platform's CreditEvalContactInfo; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CreditEvalContactInfo {
    public CreditEvalContactInfo() {
    }

    public void setFirstNameX9(Object arg0) {
    }

    public void setLastNameX9(Object arg0) {
    }

    public void setSecondLastNameX9(Object arg0) {
    }

    public void setSecondNameX9(Object arg0) {
    }
}
