// Stand-in for the host platform's NotifyOrderActionCancellationResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyOrderActionCancellationResponse {
    public NotifyOrderActionCancellationResponse() {
    }

    private Acknowledgment acknowledgment;

    public void setAcknowledgment(Acknowledgment arg0) {
        acknowledgment = arg0;
    }
}
