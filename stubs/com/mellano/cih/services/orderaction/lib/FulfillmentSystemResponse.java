// Stand-in for the host platform's FulfillmentSystemResponse; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.order.lib.OrderSummaryEquipmentDetailsDT;

public class FulfillmentSystemResponse {
    public FulfillmentSystemResponse() {
    }

    public void setAppointmentDetailsX1(OrderActionAppointmentDetails arg0) {
    }

    public void setEquipmentDetailsX1(OrderSummaryEquipmentDetailsDT[] arg0) {
    }

    public void setFulfillmentComponentResponse(FulfillmentComponentResponse[] arg0) {
    }

    public void setFulfillmentErrorResponse(FulfillmentError[] arg0) {
    }

    public void setFulfillmentStatusResponse(FulfillmentStatus arg0) {
    }

    public void setFulfillmentSystem(String arg0) {
    }
}
