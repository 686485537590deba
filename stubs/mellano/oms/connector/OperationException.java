// Stand-in for the host platform's OperationException; derived from this project's calls.
package mellano.oms.connector;

public class OperationException extends RuntimeException {
    public OperationException(String arg0, Exception arg1) {
        super(String.valueOf(arg0), arg1);
    }
}
