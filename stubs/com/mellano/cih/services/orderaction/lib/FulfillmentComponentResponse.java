// Stand-in for the host platform's FulfillmentComponentResponse; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;

public class FulfillmentComponentResponse {
    public FulfillmentComponentResponse() {
    }

    private AssignedProductID assignedProductID;

    public void setAssignedProductID(AssignedProductID arg0) {
        assignedProductID = arg0;
    }

    private FulfillmentError[] fulfillmentErrorResponse;

    public void setFulfillmentErrorResponse(FulfillmentError[] arg0) {
        fulfillmentErrorResponse = arg0;
    }

    private FulfillmentStatus fulfillmentStatusResponse;

    public void setFulfillmentStatusResponse(FulfillmentStatus arg0) {
        fulfillmentStatusResponse = arg0;
    }

    private Object name;

    public void setName(Object arg0) {
        name = arg0;
    }

    private OrderActionTechnicianDetails technicianDetailsX1;

    public void setTechnicianDetailsX1(OrderActionTechnicianDetails arg0) {
        technicianDetailsX1 = arg0;
    }
}
