// Stand-in for the host platform's EpiRuntimeException; derived from this project's calls.
package mellano.epi.error;

public class EpiRuntimeException extends RuntimeException {
    public EpiRuntimeException(String arg0) {
        super(String.valueOf(arg0));
    }
}
