// Stand-in for the host platform's ReceiveOwnershipRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReceiveOwnershipRequest {
    private Object delegate;

    public Object _getDelegateReceiveOwnershipRequest() {
        return delegate;
    }
}
