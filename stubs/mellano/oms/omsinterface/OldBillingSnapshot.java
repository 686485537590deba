// Stand-in for the host platform's OldBillingSnapshot; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class OldBillingSnapshot {
    private TypedCollection chargeInfo;

    private BillingInfo billingInfo;

    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    public TypedCollection getChargeInfo() {
        return chargeInfo;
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

    public void setChargeInfo(TypedCollection arg0) {
        chargeInfo = arg0;
    }
}
