/*
 * Holds a payment's method and amount, both as strings that stay null until set; the setters store
 * values without any check or conversion.
 */
package mellano.oms.cust.osact.foundation;

public class Payment {

    private String mPaymentMethod = null;
    private String mAmount = null;

    public String getMAmount() {
        return mAmount;
    }

    public void setMAmount(String amount) {
        this.mAmount = amount;
    }

    public String getMPaymentMethod() {
        return mPaymentMethod;
    }

    public void setMPaymentMethod(String paymentMethod) {
        this.mPaymentMethod = paymentMethod;
    }
}
