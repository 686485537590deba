// Stand-in for the host platform's PaymentIdInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class PaymentIdInfoDt {
    public PaymentIdInfoDt() {
    }

    private long paymentId;

    public void setPaymentId(long arg0) {
        paymentId = arg0;
    }
}
