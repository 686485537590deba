// Stand-in for the host platform's SuspendSubscriberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class SuspendSubscriberResponse {
    public SuspendSubscriberResponse() {
    }

    public void setAcknowledgment(Acknowledgment arg0) {
    }
}
