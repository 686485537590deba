// Stand-in for the host platform's PendingOADetail; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.common.datatypes.DynamicAttribute;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductHeader;
import com.mellano.cih.services.order.lib.OrderHeader;

public class PendingOADetail {
    public PendingOADetail() {
    }

    private AssignedProductHeader assignedProductHeaderX1;

    public void setAssignedProductHeaderX1(AssignedProductHeader arg0) {
        assignedProductHeaderX1 = arg0;
    }

    private DynamicAttribute[] oADynAttrsX1;

    public void setOADynAttrsX1(DynamicAttribute[] arg0) {
        oADynAttrsX1 = arg0;
    }

    private OrderActionHeader orderActionHeaderX1;

    public void setOrderActionHeaderX1(OrderActionHeader arg0) {
        orderActionHeaderX1 = arg0;
    }

    private OrderHeader orderHeaderX1;

    public void setOrderHeaderX1(OrderHeader arg0) {
        orderHeaderX1 = arg0;
    }
}
