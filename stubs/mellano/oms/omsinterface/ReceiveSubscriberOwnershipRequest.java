// Stand-in for the host platform's ReceiveSubscriberOwnershipRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class ReceiveSubscriberOwnershipRequest {
    public BillingInfo getBillingInfo() {
        return null;
    }

    public TypedCollection getChargeInfo() {
        return null;
    }

    public Customer getCustomer() {
        return null;
    }

    public OldBillingSnapshot getOldBillingSnapshot() {
        return null;
    }

    public OrderAction getOrderAction() {
        return null;
    }

    public TypedCollection getPricePlan() {
        return null;
    }

    public Subscriber getSubscriber() {
        return null;
    }
}
