// Stand-in for the host platform's PendingOAProductDetails; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductHeader;

public class PendingOAProductDetails {
    public PendingOAProductDetails() {
    }

    public void setPendingOADetailsX1(PendingOADetail[] arg0) {
    }

    public void setProductDetailX1(AssignedProductHeader arg0) {
    }
}
