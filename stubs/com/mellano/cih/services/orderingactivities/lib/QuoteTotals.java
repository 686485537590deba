// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.RetrieveQuoteInfoOutput.getQuoteTotals(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class QuoteTotals {
    private Object taxTotalOC;

    public Object getTaxTotalOC() {
        return taxTotalOC;
    }

    private Object taxTotalRC;

    public Object getTaxTotalRC() {
        return taxTotalRC;
    }

    private Object totalOC;

    public Object getTotalOC() {
        return totalOC;
    }

    private Object totalRC;

    public Object getTotalRC() {
        return totalRC;
    }
}
