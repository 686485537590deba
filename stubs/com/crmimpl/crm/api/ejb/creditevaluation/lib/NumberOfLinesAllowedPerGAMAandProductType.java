// Stand-in for the host platform's NumberOfLinesAllowedPerGAMAandProductType; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class NumberOfLinesAllowedPerGAMAandProductType {
    public NumberOfLinesAllowedPerGAMAandProductType() {
    }

    public void setGAMAX2(Object arg0) {
    }

    public void setProductTypeX2(Object arg0) {
    }

    public void setTotalNumberOfLinesAllowedX2(Object arg0) {
    }
}
