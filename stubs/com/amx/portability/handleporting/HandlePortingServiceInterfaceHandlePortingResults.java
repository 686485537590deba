// Stand-in for the host platform's HandlePortingServiceInterfaceHandlePortingResults; derived from this project's calls.
package com.amx.portability.handleporting;

import com.mellano.aif.consumer.OperationResults;

public class HandlePortingServiceInterfaceHandlePortingResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
