// Stand-in for the host platform's ValidationException; derived from this project's calls.
package mellano.oms.api;

public class ValidationException extends RuntimeException {
    public ValidationException() {
    }

    public ValidationException(String arg0) {
        super(String.valueOf(arg0));
    }
}
