// Stand-in for the host platform's ProcessActivationOrderResults; derived from this project's calls.
package com.mellano.services.servicedomain;

import com.mellano.aif.consumer.OperationResults;

public class ProcessActivationOrderResults extends OperationResults {
    public ProcessActivationOrderResults() {
    }
}
