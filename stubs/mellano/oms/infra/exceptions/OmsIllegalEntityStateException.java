// Stand-in for the host platform's OmsIllegalEntityStateException; derived from this project's calls.
package mellano.oms.infra.exceptions;

public class OmsIllegalEntityStateException extends RuntimeException {
    public OmsIllegalEntityStateException(String arg0) {
        super(String.valueOf(arg0));
    }
}
