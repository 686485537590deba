// Stand-in for the host platform's CancelRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CancelRequest {
    private mellano.oms.omsinterface.CancelRequest delegate;

    public mellano.oms.omsinterface.CancelRequest _getDelegateCancelRequest() {
        return delegate;
    }
}
