// Stand-in for the host platform's CheckStockInfoServiceInterfaceCheckStockInfoResults; derived from this project's calls.
package com.amx.management.checkstockinfo;

import com.mellano.aif.consumer.OperationResults;

public class CheckStockInfoServiceInterfaceCheckStockInfoResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
