// Stand-in for the host platform's OmsDataNotFoundException; derived from this project's calls.
package mellano.oms.infra.exceptions;

public class OmsDataNotFoundException extends RuntimeException {
    public OmsDataNotFoundException(Object arg0) {
        super(String.valueOf(arg0));
    }
}
