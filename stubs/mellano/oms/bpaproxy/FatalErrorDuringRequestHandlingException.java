// Stand-in for the host platform's FatalErrorDuringRequestHandlingException; derived from this project's calls.
package mellano.oms.bpaproxy;

public class FatalErrorDuringRequestHandlingException extends RuntimeException {
    public FatalErrorDuringRequestHandlingException(Object arg0) {
        super(String.valueOf(arg0));
    }

    public FatalErrorDuringRequestHandlingException(String arg0, Throwable arg1) {
        super(String.valueOf(arg0), arg1);
    }
}
