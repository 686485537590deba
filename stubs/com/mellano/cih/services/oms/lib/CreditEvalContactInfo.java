// Stand-in for the host platform's CreditEvalContactInfo; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CreditEvalContactInfo {
    public CreditEvalContactInfo() {
    }

    private Object firstNameX9;

    public void setFirstNameX9(Object arg0) {
        firstNameX9 = arg0;
    }

    private Object lastNameX9;

    public void setLastNameX9(Object arg0) {
        lastNameX9 = arg0;
    }

    private Object secondLastNameX9;

    public void setSecondLastNameX9(Object arg0) {
        secondLastNameX9 = arg0;
    }

    private Object secondNameX9;

    public void setSecondNameX9(Object arg0) {
        secondNameX9 = arg0;
    }
}
