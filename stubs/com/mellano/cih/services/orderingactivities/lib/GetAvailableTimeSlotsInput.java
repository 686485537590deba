// Stand-in for the host platform's GetAvailableTimeSlotsInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAvailableTimeSlotsInput {
    private NDDScreenConstants hostConst;

    public NDDScreenConstants getConst() {
        return hostConst;
    }

    private WorkOrder workOrder;

    public WorkOrder getWorkOrder() {
        return workOrder;
    }
}
