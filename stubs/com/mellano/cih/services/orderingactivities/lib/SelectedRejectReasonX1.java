// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.TaskDetailsX1.getSelectedRejectReasonX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class SelectedRejectReasonX1 {
    private Object reasonIDX1;

    public Object getReasonIDX1() {
        return reasonIDX1;
    }
}
