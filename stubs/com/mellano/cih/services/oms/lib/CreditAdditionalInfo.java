// Stand-in for the host platform's CreditAdditionalInfo; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CreditAdditionalInfo {
    public CreditAdditionalInfo() {
    }

    public Object getNameX9() {
        return null;
    }

    public Object getValue_1X9() {
        return null;
    }

    public Object getValue_2X9() {
        return null;
    }

    public Object getValue_3X9() {
        return null;
    }

    public Object getValue_4X9() {
        return null;
    }

    public Object getValue_5X9() {
        return null;
    }

    public void setNameX9(String arg0) {
    }

    public void setValue_1X9(String arg0) {
    }
}
