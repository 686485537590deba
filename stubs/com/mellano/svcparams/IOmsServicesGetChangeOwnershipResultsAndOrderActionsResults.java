// Stand-in for the host platform's IOmsServicesGetChangeOwnershipResultsAndOrderActionsResults; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.orderingactivities.lib.GetChangeOwnershipResultsAndOrderActionsOutput;

public class IOmsServicesGetChangeOwnershipResultsAndOrderActionsResults extends OperationResults {
    private GetChangeOwnershipResultsAndOrderActionsOutput getChangeOwnershipResultsAndOrderActionsOutput;

    public GetChangeOwnershipResultsAndOrderActionsOutput getGetChangeOwnershipResultsAndOrderActionsOutput() {
        return getChangeOwnershipResultsAndOrderActionsOutput;
    }
}
