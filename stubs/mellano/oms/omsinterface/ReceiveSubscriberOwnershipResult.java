// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface._Interface.getReceiveSubscriberOwnership(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class ReceiveSubscriberOwnershipResult {
    public ReceiveSubscriberOwnershipRequestResult getReceiveSubscriberOwnershipRequest() {
        return null;
    }
}
