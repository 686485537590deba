// Stand-in for the host platform's SubscriberDetails; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class SubscriberDetails {
    public PricePlan getPricePlan() {
        return null;
    }

    public void setSubscriber(Subscriber arg0) {
    }

    public void setPricePlan(TypedList arg0) {
    }
}
