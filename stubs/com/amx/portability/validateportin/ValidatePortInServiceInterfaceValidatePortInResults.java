// Stand-in for the host platform's ValidatePortInServiceInterfaceValidatePortInResults; derived from this project's calls.
package com.amx.portability.validateportin;

import com.mellano.aif.consumer.OperationResults;

public class ValidatePortInServiceInterfaceValidatePortInResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
