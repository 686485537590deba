// Stand-in for the host platform's QuoteInfo; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class QuoteInfo {
    public QuoteInfo() {
    }

    private Object taxOCX9;

    public void setTaxOCX9(Object arg0) {
        taxOCX9 = arg0;
    }

    private Object taxRCX9;

    public void setTaxRCX9(Object arg0) {
        taxRCX9 = arg0;
    }

    private Object totalOCX9;

    public void setTotalOCX9(Object arg0) {
        totalOCX9 = arg0;
    }

    private Object totalRCX9;

    public void setTotalRCX9(Object arg0) {
        totalRCX9 = arg0;
    }
}
