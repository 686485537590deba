// Stand-in for the host platform's OperationResults; derived from this project's calls.
package com.mellano.aif.consumer;

import com.mellano.services.marketsalesdomain.guidedselling.GuidedSellingSvcSearchProductOfferingResults;

public class OperationResults extends GuidedSellingSvcSearchProductOfferingResults {
}
