// Stand-in for the host platform's UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs; derived from this project's calls.
package com.amx.air.updateprepaidbalance;

public class UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs {
    public UpdatePrepaidBalanceServiceInterfaceUpdatePrepaidBalanceInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
