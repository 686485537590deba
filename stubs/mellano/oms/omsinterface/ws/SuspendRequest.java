// Stand-in for the host platform's SuspendRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class SuspendRequest {
    private mellano.oms.omsinterface.SuspendRequest delegate;

    public mellano.oms.omsinterface.SuspendRequest _getDelegateSuspendRequest() {
        return delegate;
    }
}
