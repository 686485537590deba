// Stand-in for the host platform's FindPaymentByPaymentIdResults; derived from this project's calls.
package mellano.ar.sessions.interfaces.api;

import mellano.ar.datalayer.datatypes.PaymentValObjectDt;

public class FindPaymentByPaymentIdResults {
    private PaymentValObjectDt paymentValObj;

    public PaymentValObjectDt getPaymentValObj() {
        return paymentValObj;
    }
}
