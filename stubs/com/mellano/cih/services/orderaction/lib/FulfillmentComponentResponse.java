// Stand-in for the host platform's FulfillmentComponentResponse; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;

public class FulfillmentComponentResponse {
    public FulfillmentComponentResponse() {
    }

    public void setAssignedProductID(AssignedProductID arg0) {
    }

    public void setFulfillmentErrorResponse(FulfillmentError[] arg0) {
    }

    public void setFulfillmentStatusResponse(FulfillmentStatus arg0) {
    }

    public void setName(Object arg0) {
    }

    public void setTechnicianDetailsX1(OrderActionTechnicianDetails arg0) {
    }
}
