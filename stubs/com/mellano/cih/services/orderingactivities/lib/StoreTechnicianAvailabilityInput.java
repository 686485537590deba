// Stand-in for the host platform's StoreTechnicianAvailabilityInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class StoreTechnicianAvailabilityInput {
    private NDDScreenConstants hostConst;

    public NDDScreenConstants getConst() {
        return hostConst;
    }

    private WorkOrder workOrder;

    public WorkOrder getWorkOrder() {
        return workOrder;
    }
}
