// Stand-in for the host platform's PendingOADetail; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.common.datatypes.DynamicAttribute;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductHeader;
import com.mellano.cih.services.order.lib.OrderHeader;

public class PendingOADetail {
    public PendingOADetail() {
    }

    public void setAssignedProductHeaderX1(AssignedProductHeader arg0) {
    }

    public void setOADynAttrsX1(DynamicAttribute[] arg0) {
    }

    public void setOrderActionHeaderX1(OrderActionHeader arg0) {
    }

    public void setOrderHeaderX1(OrderHeader arg0) {
    }
}
