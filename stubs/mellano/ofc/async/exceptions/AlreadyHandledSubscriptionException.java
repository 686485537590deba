// Stand-in for the host platform's AlreadyHandledSubscriptionException; derived from this project's calls.
package mellano.ofc.async.exceptions;

public class AlreadyHandledSubscriptionException extends Exception {
}
