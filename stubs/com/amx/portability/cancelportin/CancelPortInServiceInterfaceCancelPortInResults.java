// Stand-in for the host platform's CancelPortInServiceInterfaceCancelPortInResults; derived from this project's calls.
package com.amx.portability.cancelportin;

import com.mellano.aif.consumer.OperationResults;

public class CancelPortInServiceInterfaceCancelPortInResults extends OperationResults {
    private Object mResponse;

    public Object getMResponse() {
        return mResponse;
    }
}
