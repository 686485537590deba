// Stand-in for the host platform's SenderSubscriptionCreationException; derived from this project's calls.
package mellano.ofc.async.exceptions;

public class SenderSubscriptionCreationException extends RuntimeException {
}
