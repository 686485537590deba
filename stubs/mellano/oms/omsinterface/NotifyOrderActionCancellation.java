// Stand-in for the host platform's NotifyOrderActionCancellation; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyOrderActionCancellation {
    public NotifyOrderActionCancellation() {
    }

    private NotifyOrderActionCancellationRequest notifyOrderActionCancellationRequest;

    public NotifyOrderActionCancellationRequest getNotifyOrderActionCancellationRequest() {
        return notifyOrderActionCancellationRequest;
    }

    private NotifyOrderActionCancellationResponse notifyOrderActionCancellationResponse;

    public void setNotifyOrderActionCancellationResponse(NotifyOrderActionCancellationResponse arg0) {
        notifyOrderActionCancellationResponse = arg0;
    }
}
