// Stand-in for the host platform's IOmsServicesNetworkRefreshServiceResults; derived from this project's calls.
package com.mellano.cih.services.oms.interfaces;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceOutput;

public class IOmsServicesNetworkRefreshServiceResults extends OperationResults {
    private NetworkRefreshServiceOutput networkRefreshServiceOutput;

    public NetworkRefreshServiceOutput getNetworkRefreshServiceOutput() {
        return networkRefreshServiceOutput;
    }
}
