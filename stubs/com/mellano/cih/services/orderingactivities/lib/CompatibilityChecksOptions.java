// Stand-in for the host platform's CompatibilityChecksOptions; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.ActivityNameRVT;

public class CompatibilityChecksOptions {
    public CompatibilityChecksOptions() {
    }

    private ActivityNameRVT activity;

    public void setActivity(ActivityNameRVT arg0) {
        activity = arg0;
    }

    private boolean confirmationChecksApproved;

    public void setConfirmationChecksApproved(boolean arg0) {
        confirmationChecksApproved = arg0;
    }
}
