// Stand-in for the host platform's StoreTechnicianAvailabilityInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class StoreTechnicianAvailabilityInput {
    public NDDScreenConstants getConst() {
        return null;
    }

    public WorkOrder getWorkOrder() {
        return null;
    }
}
