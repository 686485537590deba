// Stand-in for the host platform's BillingException; derived from this project's calls.
package mellano.bl3g.exceptions;

public class BillingException extends Exception {
    public BillingException(Throwable arg0) {
        super(arg0);
    }
}
