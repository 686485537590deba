// Stand-in for the host platform's GetPendingOADataInput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class GetPendingOADataInput {
    private PendingOAInputDetails[] productDetailsX1;

    public PendingOAInputDetails[] getProductDetailsX1() {
        return productDetailsX1;
    }
}
