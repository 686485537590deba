// Stand-in for the host platform's LoginServiceInterfaceLoginResults; derived from this project's calls.
package com.mellano.oss.security.loginservice;

import com.mellano.aif.consumer.OperationResults;

public class LoginServiceInterfaceLoginResults extends OperationResults {
    private LoginResponse mOutput;

    public LoginResponse getMOutput() {
        return mOutput;
    }
}
