// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.RetrieveQuoteInfoOutput.getQuoteTotals(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class QuoteTotals {
    public Object getTaxTotalOC() {
        return null;
    }

    public Object getTaxTotalRC() {
        return null;
    }

    public Object getTotalOC() {
        return null;
    }

    public Object getTotalRC() {
        return null;
    }
}
