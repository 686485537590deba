// Stand-in for the host platform's GetPendingOADataOutput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class GetPendingOADataOutput {
    public GetPendingOADataOutput() {
    }

    public void setPendingOAProductDetailsX1(PendingOAProductDetails[] arg0) {
    }
}
