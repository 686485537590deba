// Stand-in for the host platform's IOmsServicesGetProposedResourcesImplResults; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;

public class IOmsServicesGetProposedResourcesImplResults {
    private GetProposedResourcesOutput getProposedResourcesOutput;

    public GetProposedResourcesOutput getGetProposedResourcesOutput() {
        return getProposedResourcesOutput;
    }
}
