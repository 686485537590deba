// Stand-in for the host platform's ProvidePartOfOverlappingMoveBillingSnapshot; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class ProvidePartOfOverlappingMoveBillingSnapshot {
    private BillingInfo billingInfo;

    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    private TypedCollection pricePlan;

    public TypedCollection getPricePlan() {
        return pricePlan;
    }

    private Subscriber subscriber;

    public Subscriber getSubscriber() {
        return subscriber;
    }
}
