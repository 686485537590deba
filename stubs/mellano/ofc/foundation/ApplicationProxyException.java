// Stand-in for the host platform's ApplicationProxyException; derived from this project's calls.
package mellano.ofc.foundation;

public class ApplicationProxyException extends RuntimeException {
    public ApplicationProxyException(String arg0) {
        super(arg0);
    }
}
