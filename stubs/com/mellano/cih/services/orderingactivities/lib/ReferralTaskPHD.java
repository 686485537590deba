// Stand-in for the host platform's ReferralTaskPHD; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReferralTaskPHD {
    private TaskDetailsX1 taskDetailsX1;

    public TaskDetailsX1 getTaskDetailsX1() {
        return taskDetailsX1;
    }

    private ReferralTaskIDPHD taskIDX1;

    public ReferralTaskIDPHD getTaskIDX1() {
        return taskIDX1;
    }
}
