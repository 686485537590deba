// Stand-in for the host platform's ReestablishSubscriberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class ReestablishSubscriberResponse {
    public ReestablishSubscriberResponse() {
    }

    public void setAcknowledgment(Acknowledgment arg0) {
    }

    public void setPricePlan(TypedList arg0) {
    }

    public void setSubscriber(Subscriber arg0) {
    }
}
