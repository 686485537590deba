// Stand-in for the host platform's GetPrepaidInfoServiceInterfaceGetPrepaidInfoResults; derived from this project's calls.
package com.amx.air.getprepaidinfo;

import com.mellano.aif.consumer.OperationResults;

public class GetPrepaidInfoServiceInterfaceGetPrepaidInfoResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
