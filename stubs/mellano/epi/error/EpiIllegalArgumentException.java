// Stand-in for the host platform's EpiIllegalArgumentException; derived from this project's calls.
package mellano.epi.error;

public class EpiIllegalArgumentException extends RuntimeException {
    public EpiIllegalArgumentException(Object arg0) {
        super(String.valueOf(arg0));
    }

    public EpiIllegalArgumentException(String arg0, Exception arg1) {
        super(String.valueOf(arg0), arg1);
    }
}
