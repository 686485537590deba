// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ReferralTaskPHD.getTaskDetailsX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TaskDetailsX1 {
    public Object getRejectCommentX1() {
        return null;
    }

    public Object getRejectReasonIndexX1() {
        return null;
    }

    public SelectedRejectReasonX1 getSelectedRejectReasonX1() {
        return null;
    }

    public StatusX1Result getStatusX1() {
        return null;
    }
}
