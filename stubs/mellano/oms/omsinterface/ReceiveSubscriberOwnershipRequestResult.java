// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.ReceiveSubscriberOwnershipResult.getReceiveSubscriberOwnershipRequest(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class ReceiveSubscriberOwnershipRequestResult {
    public OrderAction getOrderAction() {
        return null;
    }
}
