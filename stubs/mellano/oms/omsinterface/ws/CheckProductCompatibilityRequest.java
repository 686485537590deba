// Stand-in for the host platform's CheckProductCompatibilityRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckProductCompatibilityRequest {
    public Object _getDelegateCheckProductCompatibilityRequest() {
        return null;
    }
}
