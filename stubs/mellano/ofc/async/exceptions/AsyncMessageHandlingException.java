// Stand-in for the host platform's AsyncMessageHandlingException; derived from this project's calls.
package mellano.ofc.async.exceptions;

public class AsyncMessageHandlingException extends RuntimeException {
    public AsyncMessageHandlingException(String arg0) {
        super(String.valueOf(arg0));
    }
}
