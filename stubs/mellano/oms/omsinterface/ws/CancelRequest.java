// Stand-in for the host platform's CancelRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CancelRequest {
    public Object _getDelegateCancelRequest() {
        return null;
    }
}
