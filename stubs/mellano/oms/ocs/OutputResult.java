// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ocs.CreateOrderInternal.getOutput(...); derived from this project's calls.
package mellano.oms.ocs;

import mellano.oms.infra.ErrorCode;

public class OutputResult {
    private ErrorCode executionStatus;

    public ErrorCode getExecutionStatus() {
        return executionStatus;
    }
}
