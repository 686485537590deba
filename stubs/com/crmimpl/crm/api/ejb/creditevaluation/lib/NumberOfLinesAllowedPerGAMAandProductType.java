// Stand-in for the host platform's NumberOfLinesAllowedPerGAMAandProductType; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class NumberOfLinesAllowedPerGAMAandProductType {
    public NumberOfLinesAllowedPerGAMAandProductType() {
    }

    private Object gAMAX2;

    public void setGAMAX2(Object arg0) {
        gAMAX2 = arg0;
    }

    private Object productTypeX2;

    public void setProductTypeX2(Object arg0) {
        productTypeX2 = arg0;
    }

    private Object totalNumberOfLinesAllowedX2;

    public void setTotalNumberOfLinesAllowedX2(Object arg0) {
        totalNumberOfLinesAllowedX2 = arg0;
    }
}
