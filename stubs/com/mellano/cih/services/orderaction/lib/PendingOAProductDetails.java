// Stand-in for the host platform's PendingOAProductDetails; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductHeader;

public class PendingOAProductDetails {
    public PendingOAProductDetails() {
    }

    private PendingOADetail[] pendingOADetailsX1;

    public void setPendingOADetailsX1(PendingOADetail[] arg0) {
        pendingOADetailsX1 = arg0;
    }

    private AssignedProductHeader productDetailX1;

    public void setProductDetailX1(AssignedProductHeader arg0) {
        productDetailX1 = arg0;
    }
}
