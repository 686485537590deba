// Stand-in for the host platform's ProvidePartOfOverlappingMoveBillingSnapshot; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class ProvidePartOfOverlappingMoveBillingSnapshot {
    public BillingInfo getBillingInfo() {
        return null;
    }

    public Customer getCustomer() {
        return null;
    }

    public TypedCollection getPricePlan() {
        return null;
    }

    public Subscriber getSubscriber() {
        return null;
    }
}
