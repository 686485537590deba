// Stand-in for the host platform's ValidatePortInServiceInterfaceValidatePortInInputs; derived from this project's calls.
package com.amx.portability.validateportin;

import com.mellano.aif.consumer.OperationInputs;

public class ValidatePortInServiceInterfaceValidatePortInInputs extends OperationInputs {
    public ValidatePortInServiceInterfaceValidatePortInInputs() {
    }
}
