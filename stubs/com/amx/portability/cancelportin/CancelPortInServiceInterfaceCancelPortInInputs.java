// Stand-in for the host platform's CancelPortInServiceInterfaceCancelPortInInputs; derived from this project's calls.
package com.amx.portability.cancelportin;

import com.mellano.aif.consumer.OperationInputs;

public class CancelPortInServiceInterfaceCancelPortInInputs extends OperationInputs {
    public CancelPortInServiceInterfaceCancelPortInInputs() {
    }
}
