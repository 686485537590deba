// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.bpaproxy.FutureRequest.getRetryAttemptsLeft(...); derived from this project's calls.
package mellano.oms.bpaproxy;

public class RetryAttemptsLeft {
    public int intValue() {
        return 0;
    }
}
