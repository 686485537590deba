// Stand-in for the host platform's ReferralTaskPHD; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReferralTaskPHD {
    public TaskDetailsX1 getTaskDetailsX1() {
        return null;
    }

    public ReferralTaskIDPHD getTaskIDX1() {
        return null;
    }
}
