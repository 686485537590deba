// Stand-in for the host platform's BillingException; derived from this project's calls.
package mellano.oms.api;

public class BillingException {
    public BillingException() {
    }
}
