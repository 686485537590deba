// Stand-in for the host platform's CABPException; derived from this project's calls.
package mellano.crossabp.exceptions;

public class CABPException extends Exception {
    public CABPException(Exception arg0) {
        super(arg0);
    }
}
