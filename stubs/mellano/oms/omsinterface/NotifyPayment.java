// Stand-in for the host platform's NotifyPayment; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyPayment {
    public NotifyPaymentResponse getNotifyPaymentResponse() {
        return null;
    }
}
