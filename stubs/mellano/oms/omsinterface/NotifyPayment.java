// Stand-in for the host platform's NotifyPayment; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyPayment {
    private NotifyPaymentResponse notifyPaymentResponse;

    public NotifyPaymentResponse getNotifyPaymentResponse() {
        return notifyPaymentResponse;
    }
}
