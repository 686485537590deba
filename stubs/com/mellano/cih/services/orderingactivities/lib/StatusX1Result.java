// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.TaskDetailsX1.getStatusX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class StatusX1Result {
    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
