// Stand-in for the host platform's TeamAssignment; derived from this project's calls.
package com.mellano.cih.services.orderpool.lib;

import com.mellano.cih.services.order.lib.OrderRef;

public class TeamAssignment {
    public TeamAssignment() {
    }

    private OrderRef orderReferenceNumber;

    public OrderRef getOrderReferenceNumber() {
        return orderReferenceNumber;
    }

    private String assignmentId;

    public void setAssignmentId(String arg0) {
        assignmentId = arg0;
    }

    private String activityCategory;

    public void setActivityCategory(String arg0) {
        activityCategory = arg0;
    }

    private String performer;

    public void setPerformer(String arg0) {
        performer = arg0;
    }

    private Object automaticActivity;

    public void setAutomaticActivity(Object arg0) {
        automaticActivity = arg0;
    }

    private Object checkedOut;

    public void setCheckedOut(Object arg0) {
        checkedOut = arg0;
    }

    private Object completeManually;

    public void setCompleteManually(Object arg0) {
        completeManually = arg0;
    }
}
