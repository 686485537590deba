// Stand-in for the host platform's ValidatePortInServiceInterfaceValidatePortInInputs; derived from this project's calls.
package com.amx.portability.validateportin;

import com.mellano.aif.consumer.OperationInputs;

public class ValidatePortInServiceInterfaceValidatePortInInputs extends OperationInputs {
    public ValidatePortInServiceInterfaceValidatePortInInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
