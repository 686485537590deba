// Stand-in for the host platform's ReceiveOwnershipRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReceiveOwnershipRequest {
    private mellano.oms.omsinterface.ReceiveOwnershipRequest delegate;

    public mellano.oms.omsinterface.ReceiveOwnershipRequest _getDelegateReceiveOwnershipRequest() {
        return delegate;
    }
}
