// Stand-in for the host platform's GetAvailableActionsRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetAvailableActionsRequest {
    private Object delegate;

    public Object _getDelegateGetAvailableActionsRequest() {
        return delegate;
    }
}
