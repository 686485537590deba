// Stand-in for the host platform's NotifyOrderActionCancellation; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyOrderActionCancellation {
    public NotifyOrderActionCancellation() {
    }

    public NotifyOrderActionCancellationRequest getNotifyOrderActionCancellationRequest() {
        return null;
    }

    public void setNotifyOrderActionCancellationResponse(NotifyOrderActionCancellationResponse arg0) {
    }
}
