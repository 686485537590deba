// Stand-in for the host platform's PaymentIdInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class PaymentIdInfoDt {
    public PaymentIdInfoDt() {
    }

    public void setPaymentId(long arg0) {
    }
}
