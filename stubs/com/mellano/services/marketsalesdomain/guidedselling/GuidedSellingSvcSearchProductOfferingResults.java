// Stand-in for the host platform's GuidedSellingSvcSearchProductOfferingResults; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

public class GuidedSellingSvcSearchProductOfferingResults {
    private SearchProductOfferingResult[] productOfferingResults;

    public SearchProductOfferingResult[] getProductOfferingResults() {
        return productOfferingResults;
    }
}
