// Stand-in for the host platform's SuspendSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class SuspendSubscriber {
    public SuspendSubscriber() {
    }

    private SuspendSubscriberRequest suspendSubscriberRequest;

    public SuspendSubscriberRequest getSuspendSubscriberRequest() {
        return suspendSubscriberRequest;
    }

    private SuspendSubscriberResponse suspendSubscriberResponse;

    public void setSuspendSubscriberResponse(SuspendSubscriberResponse arg0) {
        suspendSubscriberResponse = arg0;
    }
}
