// Stand-in for the host platform's ChangeServiceStatusResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeServiceStatusResponse {
    private final Object delegate;

    public ChangeServiceStatusResponse(Object arg0) {
        delegate = arg0;
    }
}
