// Stand-in for the host platform's GetAvailableTimeSlotsInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAvailableTimeSlotsInput {
    public NDDScreenConstants getConst() {
        return null;
    }

    public WorkOrder getWorkOrder() {
        return null;
    }
}
