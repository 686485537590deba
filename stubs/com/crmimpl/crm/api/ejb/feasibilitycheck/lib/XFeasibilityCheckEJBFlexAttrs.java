// Stand-in for the host platform's XFeasibilityCheckEJBFlexAttrs; derived from this project's calls.
package com.crmimpl.crm.api.ejb.feasibilitycheck.lib;

public class XFeasibilityCheckEJBFlexAttrs {
    private String attributeX2;
    private String valueX2;

    public String getAttributeX2() {
        return attributeX2;
    }

    public String getValueX2() {
        return valueX2;
    }

    public void setAttributeX2(String arg0) {
        attributeX2 = arg0;
    }

    public void setValueX2(String arg0) {
        valueX2 = arg0;
    }
}
