// Stand-in for the host platform's AdditionalInfo; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class AdditionalInfo {
    public AdditionalInfo() {
    }

    private Object nameX2;

    public void setNameX2(Object arg0) {
        nameX2 = arg0;
    }

    private Object value_1X2;

    public void setValue_1X2(Object arg0) {
        value_1X2 = arg0;
    }

    private Object value_2X2;

    public void setValue_2X2(Object arg0) {
        value_2X2 = arg0;
    }

    private Object value_3X2;

    public void setValue_3X2(Object arg0) {
        value_3X2 = arg0;
    }

    private Object value_4X2;

    public void setValue_4X2(Object arg0) {
        value_4X2 = arg0;
    }

    private Object value_5X2;

    public void setValue_5X2(Object arg0) {
        value_5X2 = arg0;
    }
}
