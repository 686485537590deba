// Stand-in for the host platform's CreditAdditionalInfo; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class CreditAdditionalInfo {
    private String value_1X9;
    private String nameX9;
    public CreditAdditionalInfo() {
    }

    public Object getNameX9() {
        return nameX9;
    }

    public Object getValue_1X9() {
        return value_1X9;
    }

    private Object value_2X9;

    public Object getValue_2X9() {
        return value_2X9;
    }

    private Object value_3X9;

    public Object getValue_3X9() {
        return value_3X9;
    }

    private Object value_4X9;

    public Object getValue_4X9() {
        return value_4X9;
    }

    private Object value_5X9;

    public Object getValue_5X9() {
        return value_5X9;
    }

    public void setNameX9(String arg0) {
        nameX9 = arg0;
    }

    public void setValue_1X9(String arg0) {
        value_1X9 = arg0;
    }
}
