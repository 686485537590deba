// Stand-in for the host platform's Payment; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

public class Payment {
    public Payment() {
    }

    public void setAmount(String arg0) {
    }

    public void setPaymentMethod(String arg0) {
    }
}
