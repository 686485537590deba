// Stand-in for the host platform's SubscriberDetails; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class SubscriberDetails {
    private TypedList pricePlan;
    public TypedList getPricePlan() {
        return pricePlan;
    }

    private Subscriber subscriber;

    public void setSubscriber(Subscriber arg0) {
        subscriber = arg0;
    }

    public void setPricePlan(TypedList arg0) {
        pricePlan = arg0;
    }
}
