// Stand-in for the host platform's InnerServiceRuntimeException; derived from this project's calls.
package mellano.oms.infra;

public class InnerServiceRuntimeException extends RuntimeException {
    public InnerServiceRuntimeException() {
    }
}
