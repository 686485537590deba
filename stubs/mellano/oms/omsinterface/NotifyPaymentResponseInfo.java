// Stand-in for the host platform's NotifyPaymentResponseInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyPaymentResponseInfo {
    private String status;

    public String getStatus() {
        return status;
    }
}
