// Stand-in for the host platform's RcPaymentSequence; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RcPaymentSequence {
    public RcPaymentSequence() {
    }

    public void setIsDefaultX9(boolean arg0) {
    }

    public void setRcNumberOfMonthsX9(int arg0) {
    }

    public void setRcPaymentSequenceX9(String arg0) {
    }
}
