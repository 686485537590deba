// Stand-in for the host platform's UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceResults; derived from this project's calls.
package com.amx.air.updateprepaidbalance;

import com.mellano.aif.consumer.OperationResults;

public class UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
