// Stand-in for the host platform's ChangeOwnershipOutput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.orderingactivities.lib.ResponseFailureX9;

public class ChangeOwnershipOutput {
    public ChangeOwnershipOutput() {
    }

    public void setOrderActionIdX9(Object arg0) {
    }

    public void setOrderIdX9(Object arg0) {
    }

    public void setResponseFailureX9(ResponseFailureX9 arg0) {
    }
}
