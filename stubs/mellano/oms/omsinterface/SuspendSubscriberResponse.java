// Stand-in for the host platform's SuspendSubscriberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class SuspendSubscriberResponse {
    public SuspendSubscriberResponse() {
    }

    private Acknowledgment acknowledgment;

    public void setAcknowledgment(Acknowledgment arg0) {
        acknowledgment = arg0;
    }
}
