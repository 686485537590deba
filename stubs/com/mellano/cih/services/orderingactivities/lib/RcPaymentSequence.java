// Stand-in for the host platform's RcPaymentSequence; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RcPaymentSequence {
    public RcPaymentSequence() {
    }

    private boolean isDefaultX9;

    public void setIsDefaultX9(boolean arg0) {
        isDefaultX9 = arg0;
    }

    private int rcNumberOfMonthsX9;

    public void setRcNumberOfMonthsX9(int arg0) {
        rcNumberOfMonthsX9 = arg0;
    }

    private String rcPaymentSequenceX9;

    public void setRcPaymentSequenceX9(String arg0) {
        rcPaymentSequenceX9 = arg0;
    }
}
