// Stand-in for the host platform's NoSenderSubscriptionFoundException; derived from this project's calls.
package mellano.ofc.async.exceptions;

public class NoSenderSubscriptionFoundException extends Exception {
}
