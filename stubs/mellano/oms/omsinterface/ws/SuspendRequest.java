// Stand-in for the host platform's SuspendRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SuspendRequest {
    public Object _getDelegateSuspendRequest() {
        return null;
    }
}
