// Stand-in for the host platform's IOmsServicesGetProposedResourcesResults; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;

public class IOmsServicesGetProposedResourcesResults extends OperationResults {
    private GetProposedResourcesOutput getProposedResourcesOutput;

    public GetProposedResourcesOutput getGetProposedResourcesOutput() {
        return getProposedResourcesOutput;
    }
}
