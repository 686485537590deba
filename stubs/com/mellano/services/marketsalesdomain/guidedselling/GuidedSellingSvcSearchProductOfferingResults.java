// Stand-in for the host platform's GuidedSellingSvcSearchProductOfferingResults; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

import com.mellano.aif.consumer.OperationResults;

public class GuidedSellingSvcSearchProductOfferingResults extends OperationResults {
    private SearchProductOfferingResult[] productOfferingResults;

    public SearchProductOfferingResult[] getProductOfferingResults() {
        return productOfferingResults;
    }
}
