// Stand-in for the host platform's ReestablishSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReestablishSubscriber {
    public ReestablishSubscriber() {
    }

    private ReestablishSubscriberRequest reestablishSubscriberRequest;

    public ReestablishSubscriberRequest getReestablishSubscriberRequest() {
        return reestablishSubscriberRequest;
    }

    private ReestablishSubscriberResponse reestablishSubscriberResponse;

    public void setReestablishSubscriberResponse(ReestablishSubscriberResponse arg0) {
        reestablishSubscriberResponse = arg0;
    }
}
