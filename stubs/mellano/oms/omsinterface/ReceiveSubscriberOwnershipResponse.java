// Stand-in for the host platform's ReceiveSubscriberOwnershipResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class ReceiveSubscriberOwnershipResponse {
    public ReceiveSubscriberOwnershipResponse() {
    }

    public void setAcknowledgment(Acknowledgment arg0) {
    }

    public void setPricePlan(TypedList arg0) {
    }

    public void setSubscriber(Subscriber arg0) {
    }
}
