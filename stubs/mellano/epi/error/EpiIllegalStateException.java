// Stand-in for the host platform's EpiIllegalStateException; derived from this project's calls.
package mellano.epi.error;

public class EpiIllegalStateException extends RuntimeException {
    public EpiIllegalStateException(String arg0) {
        super(String.valueOf(arg0));
    }
}
