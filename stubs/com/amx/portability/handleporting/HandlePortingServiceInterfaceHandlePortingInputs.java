// Stand-in for the host platform's HandlePortingServiceInterfaceHandlePortingInputs; derived from this project's calls.
package com.amx.portability.handleporting;

import com.mellano.aif.consumer.OperationInputs;

public class HandlePortingServiceInterfaceHandlePortingInputs extends OperationInputs {
    public HandlePortingServiceInterfaceHandlePortingInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
