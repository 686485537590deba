// Stand-in for the host platform's ChargeEntityType; derived from this project's calls.
package com.mellano.cih.services.invoicing.lib;

public class ChargeEntityType {
    private String immediatePaymentRequiredX2;

    public ChargeEntityType() {
    }

    private Amount amount;

    public Amount getAmount() {
        return amount;
    }

    public String getImmediatePaymentRequiredX2() {
        return immediatePaymentRequiredX2;
    }

    private boolean immediatePaymentDoneX2;

    public void setImmediatePaymentDoneX2(boolean arg0) {
        immediatePaymentDoneX2 = arg0;
    }

    public void setImmediatePaymentRequiredX2(String arg0) {
        immediatePaymentRequiredX2 = arg0;
    }
}
