// Stand-in for the host platform's QueryHlrServiceInterfaceQueryHlrResults; derived from this project's calls.
package com.amx.informationmanagement.queryhlr;

import com.mellano.aif.consumer.OperationResults;

public class QueryHlrServiceInterfaceQueryHlrResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
