// Stand-in for the host platform's CheckProductCompatibilityResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckProductCompatibilityResponse {
    private final Object delegate;

    public CheckProductCompatibilityResponse(Object arg0) {
        delegate = arg0;
    }
}
