// Stand-in for the host platform's AssertionException; derived from this project's calls.
package mellano.epi.error;

public class AssertionException extends RuntimeException {
    public AssertionException(String arg0) {
        super(String.valueOf(arg0));
    }

    public AssertionException(String arg0, Throwable arg1) {
        super(String.valueOf(arg0), arg1);
    }
}
