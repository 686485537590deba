// Stand-in for the host platform's ReestablishSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReestablishSubscriber {
    public ReestablishSubscriber() {
    }

    public ReestablishSubscriberRequest getReestablishSubscriberRequest() {
        return null;
    }

    public void setReestablishSubscriberResponse(ReestablishSubscriberResponse arg0) {
    }
}
