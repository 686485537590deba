// Stand-in for the host platform's NotifyPaymentResponseInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyPaymentResponseInfo {
    public String getStatus() {
        return null;
    }
}
