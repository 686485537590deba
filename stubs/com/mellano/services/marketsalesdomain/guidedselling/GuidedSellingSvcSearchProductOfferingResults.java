// Stand-in for the host platform's GuidedSellingSvcSearchProductOfferingResults; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

public class GuidedSellingSvcSearchProductOfferingResults {
    public SearchProductOfferingResult[] getProductOfferingResults() {
        return null;
    }
}
