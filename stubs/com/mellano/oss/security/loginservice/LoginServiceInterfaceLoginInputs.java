// Stand-in for the host platform's LoginServiceInterfaceLoginInputs; derived from this project's calls.
package com.mellano.oss.security.loginservice;

import com.mellano.aif.consumer.OperationInputs;

public class LoginServiceInterfaceLoginInputs extends OperationInputs {
    public LoginServiceInterfaceLoginInputs() {
    }

    private Login mInput;

    public Login getMInput() {
        return mInput;
    }

    public void setMInput(Login arg0) {
        mInput = arg0;
    }
}
