// Stand-in for the host platform's ReceiveOwnershipRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ReceiveOwnershipRequest {
    public Object _getDelegateReceiveOwnershipRequest() {
        return null;
    }
}
