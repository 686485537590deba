// Stand-in for the host platform's Payment; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

public class Payment {
    public Payment() {
    }

    private String amount;

    public void setAmount(String arg0) {
        amount = arg0;
    }

    private String paymentMethod;

    public void setPaymentMethod(String arg0) {
        paymentMethod = arg0;
    }
}
