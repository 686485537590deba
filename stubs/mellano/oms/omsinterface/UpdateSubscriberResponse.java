// Stand-in for the host platform's UpdateSubscriberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class UpdateSubscriberResponse {
    public UpdateSubscriberResponse() {
    }

    public void setAcknowledgment(Acknowledgment arg0) {
    }

    public void setPricePlan(TypedList arg0) {
    }
}
