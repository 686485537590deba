// Stand-in for the host platform's AdditionalInfo; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class AdditionalInfo {
    public AdditionalInfo() {
    }

    public void setNameX2(Object arg0) {
    }

    public void setValue_1X2(Object arg0) {
    }

    public void setValue_2X2(Object arg0) {
    }

    public void setValue_3X2(Object arg0) {
    }

    public void setValue_4X2(Object arg0) {
    }

    public void setValue_5X2(Object arg0) {
    }
}
