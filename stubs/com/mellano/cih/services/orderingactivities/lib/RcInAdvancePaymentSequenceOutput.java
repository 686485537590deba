// Stand-in for the host platform's RcInAdvancePaymentSequenceOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RcInAdvancePaymentSequenceOutput {
    public RcInAdvancePaymentSequenceOutput() {
    }

    private RcPaymentSequence[] validValuesX9;

    public void setValidValuesX9(RcPaymentSequence[] arg0) {
        validValuesX9 = arg0;
    }
}
