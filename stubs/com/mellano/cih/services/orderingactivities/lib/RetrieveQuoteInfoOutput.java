// Stand-in for the host platform's RetrieveQuoteInfoOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RetrieveQuoteInfoOutput {
    private QuoteTotals quoteTotals;

    public QuoteTotals getQuoteTotals() {
        return quoteTotals;
    }
}
