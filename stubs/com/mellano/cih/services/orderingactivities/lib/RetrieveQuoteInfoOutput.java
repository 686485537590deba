// Stand-in for the host platform's RetrieveQuoteInfoOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RetrieveQuoteInfoOutput {
    private TotalPrices quoteTotals;

    public TotalPrices getQuoteTotals() {
        return quoteTotals;
    }

    public void setQuoteTotals(TotalPrices arg0) {
        quoteTotals = arg0;
    }
}
