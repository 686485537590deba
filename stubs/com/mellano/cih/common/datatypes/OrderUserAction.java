// Stand-in for the host platform's OrderUserAction; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.oms.rvt.domain.OrderUserActionRVT;

public class OrderUserAction {
    public OrderUserAction() {
    }

    public void setAction(OrderUserActionRVT arg0) {
    }

    public void setAllowed(boolean arg0) {
    }

    public void setMultipleAllowed(boolean arg0) {
    }
}
