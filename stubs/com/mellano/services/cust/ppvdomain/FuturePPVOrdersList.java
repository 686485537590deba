// Stand-in for the host platform's FuturePPVOrdersList; derived from this project's calls.
package com.mellano.services.cust.ppvdomain;

public class FuturePPVOrdersList {
    public FuturePPVOrdersList() {
    }

    private FuturePPVOrdersOutput[] futurePPVOrdersListX2;

    public void setFuturePPVOrdersListX2(FuturePPVOrdersOutput[] arg0) {
        futurePPVOrdersListX2 = arg0;
    }
}
