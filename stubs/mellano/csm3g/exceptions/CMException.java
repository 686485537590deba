// Stand-in for the host platform's CMException; derived from this project's calls.
package mellano.csm3g.exceptions;

public class CMException extends Exception {
    public CMException(RuntimeException arg0) {
    }
}
