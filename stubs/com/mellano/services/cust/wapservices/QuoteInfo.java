// Stand-in for the host platform's QuoteInfo; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class QuoteInfo {
    public QuoteInfo() {
    }

    public void setTaxOCX9(Object arg0) {
    }

    public void setTaxRCX9(Object arg0) {
    }

    public void setTotalOCX9(Object arg0) {
    }

    public void setTotalRCX9(Object arg0) {
    }
}
