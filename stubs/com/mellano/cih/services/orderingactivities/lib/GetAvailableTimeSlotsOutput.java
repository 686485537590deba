// Stand-in for the host platform's GetAvailableTimeSlotsOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAvailableTimeSlotsOutput {
    public GetAvailableTimeSlotsOutput() {
    }

    private WorkOrder workOrder;

    public void setWorkOrder(WorkOrder arg0) {
        workOrder = arg0;
    }
}
