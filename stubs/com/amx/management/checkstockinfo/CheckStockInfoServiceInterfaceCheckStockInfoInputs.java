// Stand-in for the host platform's CheckStockInfoServiceInterfaceCheckStockInfoInputs; derived from this project's calls.
package com.amx.management.checkstockinfo;

import com.mellano.aif.consumer.OperationInputs;

public class CheckStockInfoServiceInterfaceCheckStockInfoInputs extends OperationInputs {
    public CheckStockInfoServiceInterfaceCheckStockInfoInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
