// Stand-in for the host platform's Payment; derived from this project's calls.
package com.amx.eif.services.schemas;

public class Payment {
    public Payment() {
    }

    public void setAmount(String arg0) {
    }

    public void setPaymentMethod(String arg0) {
    }
}
