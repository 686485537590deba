// Stand-in for the host platform's SuspendSubscriberRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class SuspendSubscriberRequest {
    private BillingInfo billingInfo;

    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    private TypedCollection chargeInfo;

    public TypedCollection getChargeInfo() {
        return chargeInfo;
    }

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    private OrderAction orderAction;

    public OrderAction getOrderAction() {
        return orderAction;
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
