// Stand-in for the host platform's UpdateSubscriberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedList;

public class UpdateSubscriberResponse {
    public UpdateSubscriberResponse() {
    }

    private Acknowledgment acknowledgment;

    public void setAcknowledgment(Acknowledgment arg0) {
        acknowledgment = arg0;
    }

    private TypedList pricePlan;

    public void setPricePlan(TypedList arg0) {
        pricePlan = arg0;
    }
}
