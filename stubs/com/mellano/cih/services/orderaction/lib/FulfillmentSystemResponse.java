// Stand-in for the host platform's FulfillmentSystemResponse; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.order.lib.OrderSummaryEquipmentDetailsDT;

public class FulfillmentSystemResponse {
    public FulfillmentSystemResponse() {
    }

    private OrderActionAppointmentDetails appointmentDetailsX1;

    public void setAppointmentDetailsX1(OrderActionAppointmentDetails arg0) {
        appointmentDetailsX1 = arg0;
    }

    private OrderSummaryEquipmentDetailsDT[] equipmentDetailsX1;

    public void setEquipmentDetailsX1(OrderSummaryEquipmentDetailsDT[] arg0) {
        equipmentDetailsX1 = arg0;
    }

    private FulfillmentComponentResponse[] fulfillmentComponentResponse;

    public void setFulfillmentComponentResponse(FulfillmentComponentResponse[] arg0) {
        fulfillmentComponentResponse = arg0;
    }

    private FulfillmentError[] fulfillmentErrorResponse;

    public void setFulfillmentErrorResponse(FulfillmentError[] arg0) {
        fulfillmentErrorResponse = arg0;
    }

    private FulfillmentStatus fulfillmentStatusResponse;

    public void setFulfillmentStatusResponse(FulfillmentStatus arg0) {
        fulfillmentStatusResponse = arg0;
    }

    private String fulfillmentSystem;

    public void setFulfillmentSystem(String arg0) {
        fulfillmentSystem = arg0;
    }
}
