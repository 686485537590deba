// Stand-in for the host platform's ChangeOwnershipOutput; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.orderingactivities.lib.ResponseFailureX9;

public class ChangeOwnershipOutput {
    public ChangeOwnershipOutput() {
    }

    private Object orderActionIdX9;

    public void setOrderActionIdX9(Object arg0) {
        orderActionIdX9 = arg0;
    }

    private Object orderIdX9;

    public void setOrderIdX9(Object arg0) {
        orderIdX9 = arg0;
    }

    private ResponseFailureX9 responseFailureX9;

    public void setResponseFailureX9(ResponseFailureX9 arg0) {
        responseFailureX9 = arg0;
    }
}
