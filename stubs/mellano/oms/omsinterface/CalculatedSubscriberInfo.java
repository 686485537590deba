// Stand-in for the host platform's CalculatedSubscriberInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class CalculatedSubscriberInfo {
    private TypedList pricePlan;

    private Subscriber subscriber;
    public TypedList getPricePlan() {
        return pricePlan;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber arg0) {
        subscriber = arg0;
    }

    public void setPricePlan(TypedList arg0) {
        pricePlan = arg0;
    }
}
