// Stand-in for the host platform's OldBillingSnapshot; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class OldBillingSnapshot {
    private TypedCollection chargeInfo;

    public BillingInfo getBillingInfo() {
        return null;
    }

    public TypedCollection getChargeInfo() {
        return chargeInfo;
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

    public void setChargeInfo(TypedCollection arg0) {
        chargeInfo = arg0;
    }
}
