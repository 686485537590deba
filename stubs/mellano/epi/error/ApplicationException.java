// Stand-in for the host platform's ApplicationException; derived from this project's calls.
package mellano.epi.error;

public class ApplicationException extends RuntimeException {
    public ApplicationException(String arg0) {
        super(String.valueOf(arg0));
    }

    public ApplicationException(String arg0, Throwable arg1) {
        super(String.valueOf(arg0), arg1);
    }
}
