// Stand-in for the host platform's SuspendSubscriber; derived from this project's calls.
package mellano.oms.omsinterface;

public class SuspendSubscriber {
    public SuspendSubscriber() {
    }

    public SuspendSubscriberRequest getSuspendSubscriberRequest() {
        return null;
    }

    public void setSuspendSubscriberResponse(SuspendSubscriberResponse arg0) {
    }
}
