// Stand-in for the host platform's CheckProductCompatibilityRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckProductCompatibilityRequest {
    private Object delegate;

    public Object _getDelegateCheckProductCompatibilityRequest() {
        return delegate;
    }
}
