// Stand-in for the host platform's NotifyPaymentResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyPaymentResponse {
    private NotifyPaymentResponseInfo notifyPaymentResponseInfo;

    public NotifyPaymentResponseInfo getNotifyPaymentResponseInfo() {
        return notifyPaymentResponseInfo;
    }
}
