// Stand-in for the host platform's FindPaymentByPaymentIdInputs; derived from this project's calls.
package mellano.ar.sessions.interfaces.api;

import mellano.ar.datalayer.datatypes.PaymentIdInfoDt;

public class FindPaymentByPaymentIdInputs {
    public FindPaymentByPaymentIdInputs() {
    }

    private PaymentIdInfoDt paymentIdInfo;

    public void setPaymentIdInfo(PaymentIdInfoDt arg0) {
        paymentIdInfo = arg0;
    }
}
