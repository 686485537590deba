// Stand-in for the host platform's AssignedProductUserAction; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;

public class AssignedProductUserAction {
    public AssignedProductUserAction() {
    }

    private OrderActionTypeRVT action;

    public void setAction(OrderActionTypeRVT arg0) {
        action = arg0;
    }

    private boolean allowed;

    public void setAllowed(boolean arg0) {
        allowed = arg0;
    }
}
