// Stand-in for the host platform's GetPendingOADataOutput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class GetPendingOADataOutput {
    public GetPendingOADataOutput() {
    }

    private PendingOAProductDetails[] pendingOAProductDetailsX1;

    public void setPendingOAProductDetailsX1(PendingOAProductDetails[] arg0) {
        pendingOAProductDetailsX1 = arg0;
    }
}
