// Stand-in for the host platform's ReestablishSubscriberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class ReestablishSubscriberResponse {
    public ReestablishSubscriberResponse() {
    }

    private Acknowledgment acknowledgment;

    public void setAcknowledgment(Acknowledgment arg0) {
        acknowledgment = arg0;
    }

    private TypedList pricePlan;

    public void setPricePlan(TypedList arg0) {
        pricePlan = arg0;
    }

    private Subscriber subscriber;

    public void setSubscriber(Subscriber arg0) {
        subscriber = arg0;
    }
}
