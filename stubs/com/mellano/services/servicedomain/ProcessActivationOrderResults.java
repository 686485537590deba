// Stand-in for the host platform's ProcessActivationOrderResults; derived from this project's calls.
package com.mellano.services.servicedomain;

import com.mellano.aif.consumer.OperationResults;

/** The activation system's acknowledgement, which the consumer's data map moves to its output: its status and status message. */
public class ProcessActivationOrderResults extends OperationResults {
    private String status;
    private String statusMessage;

    public ProcessActivationOrderResults() {
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
