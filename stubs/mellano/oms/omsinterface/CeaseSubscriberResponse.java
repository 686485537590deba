// Stand-in for the host platform's CeaseSubscriberResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class CeaseSubscriberResponse {
    public CeaseSubscriberResponse() {
    }

    private Acknowledgment acknowledgment;

    public void setAcknowledgment(Acknowledgment arg0) {
        acknowledgment = arg0;
    }
}
