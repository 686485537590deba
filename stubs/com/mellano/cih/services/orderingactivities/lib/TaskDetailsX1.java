// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ReferralTaskPHD.getTaskDetailsX1(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TaskDetailsX1 {
    private Object rejectCommentX1;

    public Object getRejectCommentX1() {
        return rejectCommentX1;
    }

    private Object rejectReasonIndexX1;

    public Object getRejectReasonIndexX1() {
        return rejectReasonIndexX1;
    }

    private SelectedRejectReasonX1 selectedRejectReasonX1;

    public SelectedRejectReasonX1 getSelectedRejectReasonX1() {
        return selectedRejectReasonX1;
    }

    private StatusX1Result statusX1;

    public StatusX1Result getStatusX1() {
        return statusX1;
    }
}
