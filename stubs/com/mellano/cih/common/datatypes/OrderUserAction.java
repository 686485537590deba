// Stand-in for the host platform's OrderUserAction; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.oms.rvt.domain.OrderUserActionRVT;

public class OrderUserAction {
    public OrderUserAction() {
    }

    private OrderUserActionRVT action;

    public void setAction(OrderUserActionRVT arg0) {
        action = arg0;
    }

    private boolean allowed;

    public void setAllowed(boolean arg0) {
        allowed = arg0;
    }

    private boolean multipleAllowed;

    public void setMultipleAllowed(boolean arg0) {
        multipleAllowed = arg0;
    }
}
