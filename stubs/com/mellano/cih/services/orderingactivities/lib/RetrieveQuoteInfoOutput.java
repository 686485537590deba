// Stand-in for the host platform's RetrieveQuoteInfoOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RetrieveQuoteInfoOutput {
    public QuoteTotals getQuoteTotals() {
        return null;
    }
}
